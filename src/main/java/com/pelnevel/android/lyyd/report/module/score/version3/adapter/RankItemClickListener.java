package com.pelnevel.android.lyyd.report.module.score.version3.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreRankItem;

/**
 * Likes a ranked classmate, or takes the like back when the row is already liked (state other
 * than "0"). The result reaches ScoreDetailHandler, which updates the row.
 */
class RankItemClickListener implements View.OnClickListener
{
	final ScoreDetailRankAdapter adapter;
	final ScoreRankItem item;

	RankItemClickListener(ScoreDetailRankAdapter adapter, ScoreRankItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		// 操作类型：1 点赞，0 取消点赞
		String czlx = "0".equals(item.getState()) ? "1" : "0";
		// likeOrUnlike sends send-gradeOperation3
		adapter.mScoreDao.likeOrUnlike(adapter.mXn, adapter.mXq, adapter.mKcdm, czlx, item.getId());
		LoadingDialogUtil.showLoadingDialog(adapter.mContext);
		StatisticAnalysisUtil.countKeyEvent2(adapter.mContext,
				"1".equals(czlx) ? StatisticAnalysisUtil.grade3DetailGood : StatisticAnalysisUtil.grade3DetailCancelGood);
	}
}
