/*
 * Opens the period picker from the calendar button, seeded with the activity's current selection,
 * options and unit labels. It dims the window to half opacity while the picker shows. It also
 * registers listeners that reload the report on each selection and restore full opacity on
 * dismiss.
 */
package com.pelnevel.android.lyyd.report.module.report.campusreport;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.pelnevel.android.lyyd.report.R;

class PickerClickListener implements View.OnClickListener {

    final  CampusReportActivity activity;

    PickerClickListener(CampusReportActivity target) {
        this.activity = target;
    }

    @Override
    public void onClick(View v) {
        // A new popup is built on every click, so it always starts from the latest selectedYear
        // and selectedPeriod.
        PeriodPickerPopup datePickerPopup = new PeriodPickerPopup(activity.context, activity.selectedYear, activity.selectedPeriod,
            activity.yearOptions, activity.monthOptions, new PickerResultListener(this), activity.yearUnit, activity.periodUnit);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);

        datePickerPopup.showAtLocation((View) activity.findViewById(R.id.common_rl_wv), Gravity.CENTER, 0, 0);
        datePickerPopup.setOnDismissListener(new PickerDismissListener(this));
    }
}
