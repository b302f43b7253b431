package com.pelnevel.android.lyyd.report.module.timetable.wear;

import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.module.timetable.entity.TimeSlot;

import java.util.Calendar;

public class WeekHelper {
	/**
	 * Maps Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7, e.g. Sunday 1 becomes 0 and then
	 * 7.
	 */
	public static int getTodayIndex() {
		Calendar today = Calendar.getInstance();
		int day = today.get(Calendar.DAY_OF_WEEK) - 1;
		if (day == 0) {
			day = 7;
		}
		return day;
	}

	/**
	 * Inverse of getTodayIndex; any value outside 1..7 gives -1.
	 */
	private static int toCalendarDay(int day) {
		switch (day) {
		case 1:
			return Calendar.MONDAY;
		case 2:
			return Calendar.TUESDAY;
		case 3:
			return Calendar.WEDNESDAY;
		case 4:
			return Calendar.THURSDAY;
		case 5:
			return Calendar.FRIDAY;
		case 6:
			return Calendar.SATURDAY;
		case 7:
			return Calendar.SUNDAY;
		}
		return -1;
	}

	/**
	 * 得到对应时间的周
	 * 
	 * @param config
	 *            配置信息
	 * @param time
	 *            时间
	 * @return 周数,无法计算时为 -1
	 */
	public static int getCurrentSection(TimeSlot config, String time) {
		try {
			// The group key is read as the term's first weekday, 1..7; a non-numeric key throws
			// and yields -1.
			int tt = toCalendarDay(Integer.parseInt(config.getGroupKey()));
			if (tt != -1) {
				Integer d = DateUtils.weeksBetweenAdjusted(tt, config.getStartDate(),
						time);
				// A zero-based offset is turned into a one-based week, e.g. offset 0 is week 1;
				// offsets at or past maxWeek fall outside the term.
				if (d != null && d >= 0 && d < config.getMaxWeek()) {
					return d + 1;
				}
			}
		} catch (Exception ex) {
		}
		return -1;
	}
}
