/*
 * Shows a list of string maps as score rows, reading the "point" and "name" keys from each map and
 * reusing inflated rows through a holder kept in the view tag; every fourth row drops its divider.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScoreDetailScoreAdapter extends BaseAdapter
{
	private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
	private LayoutInflater inflater;
	private Context context;

	public ScoreDetailScoreAdapter(Context context, List<Map<String, String>> dataList)
	{
		this.context = context;
		this.dataList = dataList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return dataList.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns null for every position, so nothing can fetch row data through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ScoreDetailScoreViewHolder holder;
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.score3_detail_score_item, parent, false);
			holder = new ScoreDetailScoreViewHolder();
			holder.pointView = (TextView) convertView.findViewById(R.id.score3_detail_score_item_point);
			holder.nameView = (TextView) convertView.findViewById(R.id.score3_detail_score_item_name);
			holder.lineView = convertView.findViewById(R.id.score3_detail_score_item_line);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ScoreDetailScoreViewHolder) convertView.getTag();
		}

		Map<String, String> data = dataList.get(position);
		// An index modulo 4 equal to 3 hides the divider, so positions 3, 7 and 11 lose it and
		// each run of four rows ends without a line; for example, position 7 gives 7 % 4 = 3.
		if(position % 4 != 3)
		{
			holder.lineView.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.lineView.setVisibility(View.GONE);
		}
		holder.pointView.setText(data.get("point"));
		holder.nameView.setText(data.get("name"));

		return convertView;
	}

	/**
	 * getView can assign these private fields because an enclosing class may access a nested
	 * class's private members.
	 */
	public class ScoreDetailScoreViewHolder
	{
		// 成绩
		private TextView pointView;
		private TextView nameView;
		// 分界线
		private View lineView;
	}
}
