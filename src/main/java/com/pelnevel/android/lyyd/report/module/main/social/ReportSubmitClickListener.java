/*
 * Submit handler that passes the label text of the checked report reason to the activity's
 * submitReport.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;
import android.widget.RadioButton;

class ReportSubmitClickListener implements View.OnClickListener {

    final ReportActivity activity;

    ReportSubmitClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A reason must be checked, since the checked id is looked up directly; its text, not its
        // id, becomes the report reason.
        activity.submitReport(((RadioButton) activity.findViewById(activity.mRadioGroup.getCheckedRadioButtonId())).getText().toString());
    }
}
