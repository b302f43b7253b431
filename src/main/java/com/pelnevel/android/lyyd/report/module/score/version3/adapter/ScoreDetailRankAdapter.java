/*
 * Binds course ranking rows. The flag picks a medal. The sort key shows as text, or as an image
 * when it is "***". The name is followed by " 分" with only the name coloured. The score is shown
 * as the like count, with an icon and colour chosen by state. Each bind attaches a
 * RankItemClickListener carrying this adapter and the row's item to the like area.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreRankItem;
import com.pelnevel.android.lyyd.report.module.score.version3.query.ScoreController;

import java.util.List;

/**
 * 成绩详情排行
 * 
 */
public class ScoreDetailRankAdapter extends CommonAdapter<ScoreRankItem>
{
	/**
	 * convert never reads the controller or the course fields below; they are package-private, so
	 * other classes in this package can read them from the adapter.
	 */
	ScoreController mScoreDao;
	String mXn;
	String mXq;
	String mKcdm;

	public ScoreDetailRankAdapter(Context context, ScoreController scoreDao, List<ScoreRankItem> datas, int layoutId, String xn,
			String xq, String kcdm)
	{
		super(context, datas, layoutId);
		mXn = xn;
		mXq = xq;
		mKcdm = kcdm;
		mScoreDao = scoreDao;
	}

	@Override
	public void convert(ViewHolder viewHolder, ScoreRankItem scoreRankItem)
	{
		ImageView rank = (ImageView) viewHolder.findViewById(R.id.score3_detail_rank);
		// Only flags "1" to "3" set a medal; other flags clear the background, so a recycled row
		// does not keep an earlier medal.
		if("1".equals(scoreRankItem.getFlag()))
		{
			rank.setBackgroundResource(R.drawable.score3_first);
		}
		else if("2".equals(scoreRankItem.getFlag()))
		{
			rank.setBackgroundResource(R.drawable.score3_second);
		}
		else if("3".equals(scoreRankItem.getFlag()))
		{
			rank.setBackgroundResource(R.drawable.score3_three);
		}
		else
		{
			rank.setBackgroundResource(0);
		}
		TextView nameTv = (TextView) viewHolder.findViewById(R.id.score3_detail_rank_name);
		ImageView nameIv = (ImageView) viewHolder.findViewById(R.id.score3_detail_rank_name_iv);
		((TextView) viewHolder.findViewById(R.id.score3_detail_rank_name)).setText(scoreRankItem.getSortKey());
		// Any other key, null included, takes the text branch and restores the text view, which
		// undoes an earlier "***" row's swap when the view is recycled.
		if("***".equals(scoreRankItem.getSortKey()))
		{
			nameTv.setVisibility(View.GONE);
			nameIv.setVisibility(View.VISIBLE);
		}
		else
		{
			nameTv.setText(scoreRankItem.getSortKey());
			nameTv.setVisibility(View.VISIBLE);
			nameIv.setVisibility(View.GONE);
		}
		int lenth = scoreRankItem.getName().length();
		String beforeStr = scoreRankItem.getName() + " 分";
		SpannableStringBuilder ssb = new SpannableStringBuilder(beforeStr);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.ybg_blue));
		// The span runs from 0 to the name's length, so only the name is blue: a name "abc" gives
		// "abc 分" with characters 0 to 2 coloured and " 分" left in the default colour.
		ssb.setSpan(foregroundColorSpan, 0, lenth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		((TextView) viewHolder.findViewById(R.id.score3_detail_rank_point)).setText(ssb);
		ImageView hasLike = (ImageView) viewHolder.findViewById(R.id.score3_detail_rank_like_is);
		TextView likeNum = (TextView) viewHolder.findViewById(R.id.score3_detail_rank_like_num);
		// Both branches set the icon and the colour, so a recycled row never keeps the previous
		// item's like look; only state "0" counts as not liked, and any other value, null
		// included, counts as liked.
		likeNum.setText(scoreRankItem.getScore());
		if("0".equals(scoreRankItem.getState()))
		{
			hasLike.setBackgroundResource(R.drawable.score3_no_like);
			likeNum.setTextColor(mContext.getResources().getColor(R.color.common_color_3));
		}
		else
		{
			hasLike.setBackgroundResource(R.drawable.score3_like);
			likeNum.setTextColor(mContext.getResources().getColor(R.color.ybg_blue));
		}
		((RelativeLayout) viewHolder.findViewById(R.id.score3_detail_rank_like)).setOnClickListener(new RankItemClickListener(this, scoreRankItem));
	}
	
	/**
	 * Replaces the inherited list reference without notifying; call notifyDataSetChanged
	 * afterwards.
	 */
	public void setDate(List<ScoreRankItem> Datas)
	{
		mDatas = Datas;
	}
	
}
