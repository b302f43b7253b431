/*
 * Confirm action of CourseDetailHandler's conflict dialog: it shows the loading dialog, then asks
 * the activity's courseOperationHelper to add the same course again with the force flag set to
 * true.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;

class ForceAddCourseCallback implements CompletionListener {

    final CourseDetailHandler handler;

    ForceAddCourseCallback(CourseDetailHandler handler) { this.handler = handler; }

    @Override
    public void onCompleted() {
        LoadingDialogUtil.showLoadingDialog(handler.activity.context);
        // 强制选课
        handler.activity.courseOperationHelper.addCourse(handler.activity.course, true);
    }
}
