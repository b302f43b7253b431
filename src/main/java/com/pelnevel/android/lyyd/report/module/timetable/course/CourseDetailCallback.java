/*
 * Copies each course's details from a batch course-detail response into the matching Course of the
 * list it was built with, then posts the completion code to the service's handler. Each course's
 * classId is the key into the response map, and the value it finds is parsed and handed to
 * TimetableService.fillCourse. A course that fails to parse is logged and skipped, so the others
 * are still filled.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

import java.util.List;
import java.util.Map;

class CourseDetailCallback implements MapCallback {
	
	private final TimetableService service;
	
	/**
	 * The same list object passed to loadCourseDetails, so the caller's courses are changed in
	 * place.
	 */
	@SuppressWarnings("rawtypes")
	final List courses;
	
	CourseDetailCallback(TimetableService service, @SuppressWarnings("rawtypes") List courses) {
		super();
		this.service = service;
		this.courses = courses;
	}

	@Override
	public void onFailure(String errMsg) {
		service.sendHandlerMessageWhat(service.handler, 5464699, errMsg);
	}

	@Override
	public void onSuccess(Map<String, Object> map) {
		for (Course tmpCourse : (List<Course>)courses) {
			try {
				Map<String, Object> courseMap = JsonUtils.parseMap(JsonUtils.getMapString(map, tmpCourse.getClassId()));
				service.fillCourse(tmpCourse, courseMap);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.logWarn(getClass(), e.toString());
			}
		}
		service.sendHandlerMessageWhat(service.handler, 5464698, null);
	}
}
