/*
 * Lists several courses as coloured boxes whose colours step through
 * CourseBox.boxBgColorResIdArray, starting from the colour the caller passes in. Each row shows
 * the course name and place in larger padded text.
 */
package com.pelnevel.android.lyyd.report.module.timetable.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.widget.CourseBox;

import java.util.List;

/**
 * 多门课程的列表适配器，各项背景颜色依次变换
 */
public class MultiCoursesAdapter extends CommonAdapter<Course> {
	
	private int[] boxBgColorResIdArray = CourseBox.boxBgColorResIdArray;
	private ViewGroup.LayoutParams lpForContainer;
	
	/**
	 * 第一个边框初始颜色，用于做列表边框颜色位置变换
	 */
	private int firstBgColorPos;
	
	public MultiCoursesAdapter(Context context, List<Course> dataList, int firstBgColor, int resId) {
		super(context, dataList, resId);
		
		// firstBgColor is a resolved colour value, so each array entry is resolved and compared.
		// The last match wins, and a colour not in the array leaves the start at index 0.
		int pos = 0;
		for (int i = 0; i < boxBgColorResIdArray.length; i ++) {
			if (firstBgColor == mContext.getResources().getColor(boxBgColorResIdArray[i])) {
				pos = i;
			}
		}
		this.firstBgColorPos = pos;
		
		this.lpForContainer = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
													DensityUtil.dpToPx(context, 140f));
	}
	
	@Override
	public void convert(ViewHolder holder, Course item) {
		// The colour index comes from the item's list position via indexOf, which returns the
		// first equal element. For example, if the array held 6 colours, firstBgColorPos 4 and
		// position 3 give (3 + 4) % 6 = 1.
		int pos = mDatas.indexOf(item);
		int bgPos = 0;
		bgPos = (pos + this.firstBgColorPos) % boxBgColorResIdArray.length;
		int bgColor = mContext.getResources().getColor(
				CourseBox.boxBgColorResIdArray[bgPos]);
		holder.getView().setBackgroundColor(bgColor);
		// AbsListView.LayoutParams are used because the rows live in a list; they fix each box at
		// 140 dp high, and one instance is shared by all rows.
		holder.getView().setLayoutParams(lpForContainer);
		TextView tv = (TextView) holder.findViewById(R.id.course_box_item_tv_course_base_info);
		tv.setTextSize(17f);
		
		int paddingSpaceSize = mContext.getResources().getDimensionPixelOffset(R.dimen.common_margin_20px);
		tv.setPadding(paddingSpaceSize, paddingSpaceSize, paddingSpaceSize, paddingSpaceSize);
		tv.setText(item.getCourseName() + "\n@" + item.getPlace());
	}
	
}
