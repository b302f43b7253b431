package com.pelnevel.android.lyyd.report.module.score.version3.adapter;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.score.version3.ScoreDetailActivity;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreInfo;

/**
 * A read score opens the detail screen; an unread one asks for its major rank, and the list
 * handler then shows the scratch card. isTouch blocks further taps until that card is closed.
 */
class ScoreItemClickListener implements View.OnClickListener
{
	final ScoreItemAdapter adapter;
	final ScoreInfo info;
	final int position;

	ScoreItemClickListener(ScoreItemAdapter adapter, ScoreInfo info, int position)
	{
		this.adapter = adapter;
		this.info = info;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		StatisticAnalysisUtil.countKeyEvent2(adapter.mContext, StatisticAnalysisUtil.grade3Detail);
		if("1".equals(info.getSfyd()))
		{
			Intent intent = new Intent(adapter.mContext, ScoreDetailActivity.class);
			intent.putExtra("scoreInfo", info);
			intent.putExtra("xn", adapter.mXn);
			intent.putExtra("xq", adapter.mXq);
			((ActivityJumper) adapter.mContext).jumpToActivityFromRight(intent);
		}
		else if(!adapter.isTouch)
		{
			adapter.isTouch = true;
			LoadingDialogUtil.showLoadingDialog(adapter.mContext);
			adapter.mDaoImpl.loadScoreDetail(adapter.mXn, adapter.mXq, info.getKcdm(), info, adapter.mGroup, position);
		}
	}
}
