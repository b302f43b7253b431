/*
 * Grid adapter that shows each emoticon string as a centred 24sp TextView. The same string is what
 * getItem returns, which EmoticonInputListener relies on.
 */
package com.pelnevel.android.lyyd.report.framework.widget.emoticonskeyboard;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One cell per emoticon text.
 */
class EmoticonsAdapter extends BaseAdapter {
	private final Context context;
	private final List<String> emoticons;

	EmoticonsAdapter(Context context, List<String> emoticons) {
		this.context = context;
		this.emoticons = emoticons;
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid instead of failing.
		return emoticons == null ? 0 : emoticons.size();
	}

	@Override
	public String getItem(int position) {
		return emoticons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		// Recycled cells are already styled, so only new cells get their size and padding. Every
		// cell still gets its own text below.
		if (cell == null) {
			cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			// 6dp converted to pixels for the screen density, for example 12px at density 2.
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
			cell.setPadding(0, padding, 0, padding);
		}
		cell.setText(getItem(position));
		return cell;
	}
}
