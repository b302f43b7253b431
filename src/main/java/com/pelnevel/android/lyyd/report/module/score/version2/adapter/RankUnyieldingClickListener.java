/*
 * Handles taps on a rank row's unyielding button, following the same pattern as the like listener
 * but with operation code "2". If the item is already marked unyielding, it only shows a toast.
 * Otherwise the presenter sends the operation for the adapter's course and this rank, and a
 * loading dialog appears. The unyielding statistic is counted either way.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.RankInfo;

/**
 * 排名坚守按钮点击监听器
 */
class RankUnyieldingClickListener implements View.OnClickListener {

    final ScoreRankAdapter adapter;
    /**
     * This is the row's item as given when the row was bound; onClick checks its flag at tap time.
     */
    final RankInfo rankInfo;

    RankUnyieldingClickListener(ScoreRankAdapter adapter, RankInfo rankInfo) {
        this.adapter = adapter;
        this.rankInfo = rankInfo;
    }

    @Override
    public void onClick(View v) {
        if (rankInfo.isUnyielding()) {
            ToastUtils.showMsgIfTopActivity(adapter.mContext, adapter.mContext.getString(R.string.score_detail_unyieldinged_tips));
        } else {
            adapter.scoreOperationDaoImpl.sendGradeOperation(adapter.courseId, rankInfo, "2");
            LoadingDialogUtil.showLoadingDialog(adapter.mContext);
        }

        StatisticAnalysisUtil.countKeyEvent2(adapter.mContext, StatisticAnalysisUtil.grade2DetailStubborn);
    }
}
