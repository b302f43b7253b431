/*
 * Starts a ranking share when the share button is tapped. requestShare sends the request, and a
 * loading dialog stays up until RankActivityHandler dismisses it on share success or failure. The
 * tap is recorded as both a count and a timed event.
 */
package com.pelnevel.android.lyyd.report.module.report.consumereport;

import android.view.View;

import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class RankShareClickListener implements View.OnClickListener {
    final ConsumptionRankActivity activity;

    RankShareClickListener(ConsumptionRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestShare();
        LoadingDialogUtil.showLoadingDialog(activity.context);
        StatisticAnalysisUtil.countKeyEvent2(activity.context, "rankings_consume_share");
        StatisticAnalysisUtil.recordTimedEvent("rankings_consume_share");
    }
}
