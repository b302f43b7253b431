/*
 * Binds course score rows from ScoreInfo entries. The course name always shows, and the sfyd flag
 * decides between a coloured score line and a new-result icon. The score line picks the first
 * non-empty of four score kinds in a fixed order. Each bind attaches a ScoreItemClickListener with
 * this adapter, the item and its position.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreInfo;
import com.pelnevel.android.lyyd.report.module.score.version3.query.ScoreController;

import java.util.List;

public class ScoreItemAdapter extends BaseAdapter
{
	/**
	 * getView reads none of the year, term, controller, group or isTouch fields; they sit on the
	 * adapter for other classes in this package, and isTouch for any class.
	 */
	String mXn;
	String mXq;
	ScoreController mDaoImpl;
	private List<ScoreInfo> mDatas;
	private LayoutInflater inflater;
	int mGroup;
	public boolean isTouch = false;

	Context mContext;

	public ScoreItemAdapter(Context context, ScoreController scoreDaoImpl, List<ScoreInfo> datas, String xn, String xq, int group)
	{
		mXn = xn;
		mXq = xq;
		mDaoImpl = scoreDaoImpl;
		this.mDatas = datas;
		this.mGroup = group;
		mContext = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return mDatas.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the boxed position rather than the ScoreInfo, and getItemId below is 0 for every
		// row.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ScoreItemViewHolder holder;
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.score3_item, parent, false);
			holder = new ScoreItemViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.score3_item_name);
			holder.pointView = (TextView) convertView.findViewById(R.id.score3_item_point);
			holder.newIcon = (ImageView) convertView.findViewById(R.id.score3_item_new);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ScoreItemViewHolder) convertView.getTag();
		}
		ScoreInfo item = mDatas.get(position);
		holder.nameView.setText(item.getKcmc());
		// Only "1" shows the score; any other value, null included, hides it and shows the new
		// icon. Both branches set both views, so recycled rows keep no earlier state.
		if("1".equals(item.getSfyd()))
		{
			holder.pointView.setVisibility(View.VISIBLE);
			holder.newIcon.setVisibility(View.GONE);
			// The priority is the 重修 score, then 补考, then 综合, and otherwise 期中 even if that is
			// empty; with cxcj empty and bkcj "60" the text is "补考成绩：60".
			String scoreStr = TextUtils.isEmpty(item.getCxcj()) ? TextUtils.isEmpty(item.getBkcj()) ? (TextUtils.isEmpty(item
					.getXscj()) ? ("期中成绩：" + item.getQzcj()) : ("综合成绩：" + item.getXscj())) : ("补考成绩：" + item.getBkcj())
					: ("重修成绩：" + item.getCxcj());
			SpannableStringBuilder ssb = new SpannableStringBuilder(scoreStr);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_color_3));
			// Each prefix is four characters plus a full-width colon, so the span from 0 to 5
			// colours exactly the label and leaves the score in the default colour.
			ssb.setSpan(foregroundColorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.pointView.setText(ssb);
		}
		else
		{
			holder.pointView.setVisibility(View.GONE);
			holder.newIcon.setVisibility(View.VISIBLE);
		}
		// A new listener on each bind keeps the click tied to the item and position now shown.
		convertView.setOnClickListener(new ScoreItemClickListener(this, item, position));
		return convertView;
	}

	public class ScoreItemViewHolder
	{
		// 科目名称
		private TextView nameView;
		// 成绩
		private TextView pointView;
		// 新图标
		private ImageView newIcon;
	}
}
