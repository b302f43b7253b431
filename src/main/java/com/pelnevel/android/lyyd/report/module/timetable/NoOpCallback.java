/*
 * ActionCallback for TimeSelectListActivity whose onAction does nothing, so an action can be
 * acknowledged without any effect.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.framework.interfaces.ActionCallback;

class NoOpCallback implements ActionCallback {

    final TimeSelectListActivity activity;

    NoOpCallback(TimeSelectListActivity theActivity) { activity = theActivity; }

    @Override
    public void onAction() {
        // no operation
    }
}
