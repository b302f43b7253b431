/*
 * Fills score distribution rows from ScoreMetric pairs: the value is the label, the key is the
 * count, and a progress bar shows the key out of the total given at construction.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.adapter;

import android.content.Context;
import android.widget.ProgressBar;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreMetric;

import java.util.List;

/**
 * 成绩详情 成绩分布
 * 
 */
public class ScoreDetailDistributionAdapter extends CommonAdapter<ScoreMetric>
{
	private String mSumnum;

	public ScoreDetailDistributionAdapter(Context context, List<ScoreMetric> datas, int layoutId, String sumnum)
	{
		super(context, datas, layoutId);
		mSumnum = sumnum;
	}

	@Override
	public void convert(ViewHolder viewHolder, ScoreMetric scoreMetric)
	{
		viewHolder.setText(R.id.score3_detail_distribution_name, scoreMetric.getValue());
		viewHolder.setText(R.id.score3_detail_distribution_point, scoreMetric.getKey());
		ProgressBar progress = (ProgressBar) viewHolder.findViewById(R.id.score3_detail_distribution_progressbar);
		int sum = 0;
		try
		{
			// A key that isn't a whole number leaves sum at 0, so the bar shows empty while the
			// text still shows the key.
			sum = Integer.parseInt(scoreMetric.getKey());
		}
		catch(Exception e)
		{

		}
		int max = 100;
		try
		{
			// An unparsable total falls back to 100; with total "40" and key "10" the bar is a
			// quarter full.
			max = Integer.parseInt(mSumnum);
		}
		catch(Exception e)
		{
			
		}
		// 先设置最大值，否则进度会被旧的最大值截断
		progress.setMax(max);
		progress.setProgress(sum);
	}

}
