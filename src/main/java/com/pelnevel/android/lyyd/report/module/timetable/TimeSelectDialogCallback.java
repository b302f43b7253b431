/*
 * Two-way callback for TimeSelectListActivity: completing runs validateAndSubmit, while cancelling
 * clears the modified flag and finishes the activity without saving.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.framework.interfaces.CancelListener;

class TimeSelectDialogCallback implements CancelListener {

    final TimeSelectListActivity activity;

    TimeSelectDialogCallback(TimeSelectListActivity theActivity) { activity = theActivity; }

    @Override
    public void onCompleted() { activity.validateAndSubmit(); }

    @Override
    public void onCancel() {
        activity.modified = false;
        activity.finish();
    }
}
