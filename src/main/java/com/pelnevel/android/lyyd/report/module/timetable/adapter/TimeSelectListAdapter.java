/*
 * Lists a day's class sections. Each row shows "第N节", with N written in Chinese numerals from the
 * item's order; the begin time comes from the item's code and the end time from its name, with a
 * separator line between them.
 */
package com.pelnevel.android.lyyd.report.module.timetable.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ChineseNumberUtil;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.timetable.entity.OptionItem;

import java.util.List;

public class TimeSelectListAdapter extends CommonAdapter<OptionItem> {
	
	public TimeSelectListAdapter(Context context, List<OptionItem> dataList, int resId) {
		super(context, dataList, resId);
	}
	
	@Override
	public void convert(ViewHolder holder, OptionItem item) {
		holder.setText(R.id.choose_course_item_tv_name, "第" + ChineseNumberUtil.toChinese(item.getOrder()) + "节");
		if (!TextUtils.isEmpty(item.getName())) {
			holder.setText(R.id.choose_course_item_tv_end_time, item.getName());
		}
		// The separator shows only when a begin time exists. With no code, both times are blanked
		// and the line is hidden, so a reused row shows no stale times.
		if (!TextUtils.isEmpty(item.getCode())) {
			holder.setText(R.id.choose_course_item_tv_begin_time, item.getCode());
			holder.findViewById(R.id.choose_course_item_tv_line).setVisibility(View.VISIBLE);
		} else {
			holder.setText(R.id.choose_course_item_tv_end_time, "");
			holder.setText(R.id.choose_course_item_tv_begin_time, "");
			holder.findViewById(R.id.choose_course_item_tv_line).setVisibility(View.GONE);
		}
	}
	
}
