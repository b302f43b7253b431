/*
 * Click listener for TimeSelectListActivity that records the courseDetailTimeeditSave statistics
 * event before running validateAndSubmit, so every save tap is counted even when validation stops
 * it.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class TimeSelectClickListener implements View.OnClickListener {

    final TimeSelectListActivity activity;

    TimeSelectClickListener(TimeSelectListActivity theActivity) { activity = theActivity; }

    @Override
    public void onClick(View v) {
        StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.CourseKeyEvents.courseDetailTimeeditSave);
        activity.validateAndSubmit();
    }
}
