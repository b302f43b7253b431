/*
 * Handles taps on a rank row's like button. If the item is already liked, it only shows a toast.
 * Otherwise it asks the adapter's presenter to send operation "1" for the adapter's course and
 * this rank, and shows a loading dialog. The like-click statistic is counted in both cases.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.RankInfo;

/**
 * 排名点赞按钮点击监听器
 */
class RankLikeClickListener implements View.OnClickListener {

    /**
     * The listener reads the context, presenter and course id from this adapter, which exposes
     * them package-private.
     */
    final ScoreRankAdapter adapter;
    final RankInfo rankInfo;

    RankLikeClickListener(ScoreRankAdapter adapter, RankInfo rankInfo) {
        this.adapter = adapter;
        this.rankInfo = rankInfo;
    }

    @Override
    public void onClick(View v) {
        if (rankInfo.isLiked()) {
            ToastUtils.showMsgIfTopActivity(adapter.mContext, adapter.mContext.getString(R.string.score_detail_liked_tips));
        } else {
            adapter.scoreOperationDaoImpl.sendGradeOperation(adapter.courseId, rankInfo, "1");
            LoadingDialogUtil.showLoadingDialog(adapter.mContext);
        }

        StatisticAnalysisUtil.countKeyEvent2(adapter.mContext, StatisticAnalysisUtil.grade2DetailLikes);
    }
}
