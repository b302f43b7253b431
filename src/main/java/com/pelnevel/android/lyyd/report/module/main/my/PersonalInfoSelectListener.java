/*
 * Takes the phone number picked in a selection dialog and stores it on PersonalInfoActivity, then
 * asks that activity to update the column through the LIANYI service.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import com.pelnevel.android.lyyd.report.framework.widget.dialog.OnPhoneSelectedListener;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;

class PersonalInfoSelectListener implements OnPhoneSelectedListener {
    final PersonalInfoActivity target;

    PersonalInfoSelectListener(PersonalInfoActivity activity) {
        this.target = activity;
    }

    @Override
    public void onPhoneSelected(String selectedPhone) {
        // updatingColumn is set before updateInfo so the result handler knows which column changed.
        this.target.updatingColumn = "column_laqk";
        // The chosen number is kept on the activity next to updatingColumn before the update call
        // begins.
        this.target.pendingValue = selectedPhone;
        this.target.updateInfo("column_laqk", selectedPhone, ServiceType.LIANYI);
    }
}
