/*
 * Handles clicks on the report page's right navigation button. It opens ReadingRankActivity from
 * the right, then counts the readingReportMytitle analytics event and starts its timing.
 */
package com.pelnevel.android.lyyd.report.module.report.readingreport;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class ReportClickListener implements View.OnClickListener {
    final ReadingReportActivity activity;

    ReportClickListener(ReadingReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.launchActivityFromRight(ReadingRankActivity.class);
        StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.readingReportMytitle);
        StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.readingReportMytitle);
    }
}
