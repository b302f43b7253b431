/*
 * Shows a list of courses, one per row, by writing each course's name into the row view;
 * CommonAdapter creates and reuses the rows.
 */
package com.pelnevel.android.lyyd.report.module.timetable.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

import java.util.List;

public class ChooseCourseNameAdapter extends CommonAdapter<Course> {
	
	public ChooseCourseNameAdapter(Context context, List<Course> dataList, int resId) {
		super(context, dataList, resId);
	}
	
	/**
	 * The row layout's root view must itself be a TextView, because the whole row view is cast to
	 * one.
	 */
	@Override
	public void convert(ViewHolder holder, Course item) {
		((TextView) holder.getView()).setText(item.getCourseName());
	}
	
}
