/*
 * Reacts to a week picked in the week selector. It retitles the screen and moves the selected and
 * week calendars by whole weeks. It then shows that week's courses from the per-week map, or
 * reloads the timetable when none are stored.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.timetable.widget.OnWeekSelectedListener;

import java.util.Calendar;

class WeekChangeListener implements OnWeekSelectedListener {
	final TimetableActivity.WeekSelectClickListener holder;

	WeekChangeListener(final TimetableActivity.WeekSelectClickListener holder) {
		this.holder = holder;
	}
	
	@Override
	public void onWeekSelected(final int week) {
		this.holder.activity.weekTitleTV.setText("\u7b2c" + week + "\u5468");
		// The calendar moves seven days for each week of difference from the old current week;
		// going from week 5 to week 3, for example, subtracts 14 days. This step must run before
		// currentWeek is overwritten.
		this.holder.activity.selectedCalendar.add(Calendar.DAY_OF_YEAR, (week - this.holder.activity.currentWeek.intValue()) * 7);
		this.holder.activity.weekCalendar.setTime(this.holder.activity.selectedCalendar.getTime());
		this.holder.activity.updateMonthText();
		this.holder.activity.currentWeek = week;
		if (this.holder.activity.weekCourseMap.get(week) == null) {
			this.holder.activity.weekTitleTV.setText("\u7b2c" + String.valueOf(this.holder.activity.currentWeek) + "\u5468");
			this.holder.activity.reloadTimetable();
		}
		else {
			this.holder.activity.showCourses(this.holder.activity.weekCourseMap.get(week), true, Integer.parseInt(UserPreferenceUtils.getTimetableInfo2(this.holder.activity.context).getGroupKey()));
		}
		StatisticAnalysisUtil.countKeyEvent2(this.holder.activity.context, StatisticAnalysisUtil.courseSelectWeek);
	}
}
