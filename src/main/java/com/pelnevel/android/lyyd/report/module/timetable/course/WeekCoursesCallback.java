/*
 * Converts the week-list response, one map per day, into DayCourses whose course lists fill the
 * gaps between sections with empty placeholder courses, so list positions follow the day's
 * sections. The finished list goes to the service's handler with the requested week in arg1;
 * failure posts the error text instead. Course fields are filled by TimetableService.fillCourse.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import android.os.Message;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.entity.DayCourses;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class WeekCoursesCallback implements ListCallback {
	
	private final TimetableService service;
	
	final int week;
	
	WeekCoursesCallback(TimetableService service, int week) {
		super();
		this.service = service;
		this.week = week;
	}

	@Override
	public void onFailure(String errMsg) {
		service.sendHandlerMessageWhat(service.handler, 5648680, errMsg);
	}

	@Override
	public void onSuccess(List<Map<String, Object>> list) {
		// An empty response sends the success code with an empty day list and the week in arg1.
		if (list.size() == 0) {
			Message msg = service.handler.obtainMessage(5648679, new ArrayList<DayCourses>());
			msg.arg1 = week;
			service.sendHandlerMessage2(service.handler, msg);
		} else {
			DayCourses dayCourses;
			List<DayCourses> dayCourseList = new ArrayList<DayCourses>();
			// Fallback day number used when xqj is not a number: it counts maps in response order
			// from 1 and advances for every map, whether or not its own value parsed.
			Integer dayOfWeek = 1;
			for (Map<String, Object> map : list) {
				dayCourses = new DayCourses();
				String day = JsonUtils.getMapString(map, "xqj");
				try {
					dayCourses.setDay(Integer.valueOf(day));
				} catch (NumberFormatException e) {
					dayCourses.setDay(dayOfWeek);
				}
				dayOfWeek++;
				String tmp = null;
				List<Map<String, Object>> courseList = null;
				try {
					// A missing course list is treated as an empty array, and one that fails to
					// parse is logged and replaced by an empty list, so the day is still added.
					if (null != map.get("kclb")) {
						tmp = map.get("kclb").toString();
					} else {
						tmp = "[]";
					}
					courseList = JsonUtils.parseMapList(tmp);
				} catch (Exception e) {
					e.printStackTrace();
					LogUtils.logWarn(getClass(), e.toString());
					courseList = new ArrayList<Map<String, Object>>(0);
				}
				List<Course> courses = new ArrayList<Course>();
				String[] numbers;
				int startNum = 0; 
				// Next section expected on this day, starting at 1.
				int lastOrderNum = 1;
				for (Map<String, Object> tmpMap : courseList) {
					Course course = new Course();
					service.fillCourse(course, tmpMap);
					// Every non-digit becomes a separator, so the first and last parts give the
					// first and last sections, e.g. "3-4" gives [3, 4]; text starting with a
					// non-digit leaves an empty first part, which skips gap filling.
					numbers = course.getSectionOfDay().replaceAll("[^0-9]", "-").split("-");
					if (numbers.length > 0) {
						if (TextUtils.isEmpty(numbers[0])) {
							startNum = 0;
						} else {
							// E.g. lastOrderNum 3 and a course at sections 5-6 give startNum 2,
							// adding placeholders for sections 3 and 4, after which lastOrderNum
							// becomes 7; a course starting at or before lastOrderNum adds none.
							startNum = Integer.valueOf(numbers[0]) - lastOrderNum;
						}
						// 用空课程补齐前面空缺的节次
						for (int j = 0; j < startNum; j++) {
							Course tmpCourse = new Course();
							tmpCourse.setSectionOfDay((lastOrderNum + j) + "");
							tmpCourse.setSchoolYear(course.getSchoolYear());
							tmpCourse.setTerm(course.getTerm());
							tmpCourse.setDayOfWeek(course.getDayOfWeek());
							tmpCourse.setEmptyCourse(true);
							courses.add(tmpCourse);
						}
						// The next expected section is one past this course's last section; a
						// course without a section leaves it as it is.
						if (!TextUtils.isEmpty(numbers[numbers.length - 1])) {
							lastOrderNum = Integer.valueOf(numbers[numbers.length - 1]) + 1;
						}
					}
					courses.add(course);
				}
				dayCourses.setCourses(courses);
				dayCourseList.add(dayCourses);
			}
			
			Message msg = service.handler.obtainMessage(5648679, dayCourseList);
			msg.arg1 = week;
			service.sendHandlerMessage2(service.handler, msg);
		}
	}
}
