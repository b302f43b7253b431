/*
 * Shows a list of academies, one per row, by writing each academy's name into the row view;
 * CommonAdapter creates and reuses the rows.
 */
package com.pelnevel.android.lyyd.report.module.timetable.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.common.entity.Academy;

import java.util.List;

public class ChooseAcademyAdapter extends CommonAdapter<Academy> {
	
	public ChooseAcademyAdapter(Context context, List<Academy> dataList, int resId) {
		super(context, dataList, resId);
	}
	
	/**
	 * The row layout's root view must itself be a TextView, because the whole row view is cast to
	 * one.
	 */
	@Override
	public void convert(ViewHolder holder, Academy item) {
		((TextView) holder.getView()).setText(item.getName());
	}
	
}
