package com.pelnevel.android.lyyd.report.module.main.my;

import com.pelnevel.android.lyyd.report.framework.widget.dialog.OnSelectListener;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;

class PersonalInfoSelectListener implements OnSelectListener {
    final PersonalInfoActivity target;

    PersonalInfoSelectListener(PersonalInfoActivity activity) {
        this.target = activity;
    }

    @Override
    public void onPhoneSelected(String selectedPhone) {
        // columnKey is set before saveInfo so the result handler knows which column changed.
        this.target.columnKey = "column_laqk";
        this.target.selectedPhone = selectedPhone;
        // The selected phone is saved to the same column key under the LIANYI service type.
        this.target.saveInfo("column_laqk", selectedPhone, ServiceType.LIANYI);
    }
}
