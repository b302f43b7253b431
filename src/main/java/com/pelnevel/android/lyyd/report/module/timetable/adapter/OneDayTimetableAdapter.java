/*
 * Builds one day's timetable rows from a mixed list in which each element is either a Course or a
 * List of Courses sharing a slot. A list is shown through its first course plus a fold marker
 * icon. Each row shows the section range, the start time looked up in sectionMap by the first
 * section number, and the course name, weeks and place. Tapping a non-empty row passes the element
 * to CourseCellClickListener.
 */
package com.pelnevel.android.lyyd.report.module.timetable.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.UrlUtil;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.entity.OptionItem;

import java.util.List;
import java.util.Map;

public class OneDayTimetableAdapter extends CommonAdapter<Object> {
	Context context;
	/**
	 * 映射关系：key为课程中的节次的开始那一节，如3-4节，则key为3，value为OptionItem，封有节次对应时间信息
	 */
	private Map<Integer, OptionItem> sectionMap;
	
	/**
	 * Marks the fold icon, so a reused row can find and remove the icon it got earlier.
	 */
	private static final Object FOLD_TAG = new Object();
	
	public OneDayTimetableAdapter(Context context, Map<Integer, OptionItem> sectionMap, List<Object> dataList, int resId) {
		super(context, dataList, resId);
		this.context = context;
		this.sectionMap = sectionMap;
	}
	
	/**
	 * 折叠标签
	 * @return
	 */
	private View getFoldTagView() {
		ImageView view = new ImageView(mContext);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		view.setLayoutParams(lp);
		view.setImageResource(R.drawable.course_box_multi_tag);
		view.setTag(FOLD_TAG);
		return view;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void convert(ViewHolder holder, Object item) {
		Course course;
		// The old marker is removed first; otherwise a reused row that once showed a group would
		// keep its icon, and repeated binds of a group would add more icons.
		View oldFoldTag = holder.getView().findViewWithTag(FOLD_TAG);
		if (oldFoldTag != null) {
			((ViewGroup)(holder.getView())).removeView(oldFoldTag);
		}
		if (item instanceof List<?>) {
			//当做一个折叠的ListView添加
			((ViewGroup)(holder.getView())).addView(getFoldTagView());
			// The group's first course supplies every text shown in the row.
			course = ((List<Course>) item).get(0);
		} else {
			//当做一个非折叠的ListView添加
			course = (Course) item;
		}
		// Every non-digit becomes "-", split drops trailing empty parts, and only the first and
		// last numbers are kept. "3-4节" becomes "3-4-", then ["3","4"], then "3-4"; "1,2,3" gives
		// "1-3"; a lone "5" stays "5", because the trailing "-" is deleted afterwards.
		String sectionStr = course.getSectionOfDay().replaceAll("[^0-9]", "-");
		String[] sectionArray = sectionStr.split("-");
		
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < (sectionArray.length > 1 ? 2 : sectionArray.length); i ++) {
			builder.append((i > 0 ? sectionArray[sectionArray.length - 1] : sectionArray[i]) + "-");//课程连着时，改为"1-3"形式
		}
		builder.deleteCharAt(builder.length() - 1);
		((TextView) holder.findViewById(R.id.timetable_list_item_tv_section)).setText(builder.toString());
		
		//设置节次开始时间
		Integer sectionKey = sectionMap != null ? UrlUtil.toInteger(sectionArray[0]) : null;
		String startTime = null;
		if (sectionMap != null && sectionKey != null) {
			OptionItem option = sectionMap.get(sectionKey);
			if (option != null) {
				startTime = option.getCode();
			}
		}
		holder.setText(R.id.timetable_list_item_tv_start_time, startTime);
		
		// Empty courses blank the text and drop any click listener left on a recycled view.
		if (!course.isEmptyCourse()) {//非空课程
			holder.setText(R.id.timetable_list_item_tv_course_name, course.getCourseName());//课程名
			holder.setText(R.id.timetable_list_item_tv_start_to_end_week, "第" + course.getStartToEndWeek() + "周");//起止周
			holder.setText(R.id.timetable_list_item_tv_classroom, "地点:" + course.getPlace());//教室
			
			// The listener receives both the original element, which may be a whole group, and the
			// course shown.
			holder.getView().setOnClickListener(new CourseCellClickListener(this, item, course));//item的点击监听
		} else {//空课程
			holder.setText(R.id.timetable_list_item_tv_course_name, "");//课程名
			holder.setText(R.id.timetable_list_item_tv_start_to_end_week, "");//起止周
			holder.setText(R.id.timetable_list_item_tv_classroom, "");//教室
			holder.getView().setOnClickListener(null);
		}
	}
	
}
