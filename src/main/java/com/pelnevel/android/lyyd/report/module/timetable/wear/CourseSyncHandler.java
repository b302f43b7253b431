/*
 * Turns the week timetable delivered by TimetableStore into today's course list and sends it as
 * JSON to the node that asked. It refills the service's shared courses list and replies to the
 * service's waitingEvent over its apiClient, so onDataChanged must have set both first.
 */
package com.pelnevel.android.lyyd.report.module.timetable.wear;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.entity.DayCourses;

import java.util.List;

class CourseSyncHandler extends Handler {
	DataLayerListenerService service;

	CourseSyncHandler(DataLayerListenerService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 5648681:
			// The course list is rebuilt for each request, so a reply holds only today's courses.
			service.courses.clear();
			List<DayCourses> cs = (List<DayCourses>) msg.obj;
			int todayIndex = WeekHelper.getTodayIndex();
			// An empty week sends no reply at all.
			if (cs.size() > 0) {
				for (DayCourses cloud : cs) {
					if (cloud.getDay() != todayIndex) {
						continue;
					} else {
						List<Course> cds = cloud.getCourses();
						for (Course cd : cds) {
							SingleCourse course = new SingleCourse();
							course.setName(cd.getCourseName());
							course.setTeacher(cd.getTeacher());
							course.setPlace(cd.getPlace());
							// Courses whose section range gives no time, such as "x-3" or a range
							// without a dash, are left out.
							if (!"".equals(service.buildCourseTime(cd))) {
								course.setTime(service
										.buildCourseTime(cd));
								service.courses.add(course);
							}
						}
						// The scan stops at the first entry for today.
						break;
					}
				}
				Gson gson = new Gson();
				service.sendMessage(gson.toJson(service.courses),
						service.waitingEvent, "/phone_send", service.apiClient);
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
