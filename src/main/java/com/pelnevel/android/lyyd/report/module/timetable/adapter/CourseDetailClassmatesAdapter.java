/*
 * Shows each classmate as an avatar image alone. The row's root view must be an ImageView, and
 * display options are built per student by ImageHelper.createUserOptions, so they can differ from
 * row to row.
 */
package com.pelnevel.android.lyyd.report.module.timetable.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.common.user.StudentUserInfo;

import java.util.List;

public class CourseDetailClassmatesAdapter extends CommonAdapter<StudentUserInfo> {
	
	
	public CourseDetailClassmatesAdapter(Context context, List<StudentUserInfo> dataList,	int resId) {
		super(context, dataList, resId);
	}
	
	@Override
	public void convert(ViewHolder holder, StudentUserInfo item) {
		ImageView iv = (ImageView) holder.getView();
		ImageHelper.displayImage(item.getAvatar(), iv, ImageHelper.createUserOptions(item, true));
	}
	
}
