/*
 * Runs when the user confirms the course-conflict dialog shown by AddCourseHandler. It shows the
 * loading dialog and asks the course loader to add the same course again, passing true as the
 * second argument.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

class CourseConflictCallback implements CompletionListener {
	final AddCourseHandler handler;
	final Course course;

	CourseConflictCallback(final AddCourseHandler handler, final Course course) {
		this.handler = handler;
		this.course = course;
	}
	
	@Override
	public void onCompleted() {
		LoadingDialogUtil.showLoadingDialog(this.handler.activity.context);
		this.handler.activity.courseLoader.addCourse(this.course, true);
	}
}
