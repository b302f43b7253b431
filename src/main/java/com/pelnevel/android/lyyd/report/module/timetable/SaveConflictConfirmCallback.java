/*
 * Confirm action of EditCourseHandler's conflict dialog: it sends the save again through the
 * activity's coursePresenter with force set, shows the loading dialog, and records the
 * course_conflict_finish event.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class SaveConflictConfirmCallback implements CompletionListener {

    final EditCourseHandler handler;
    /**
     * Holds the msg.obj that EditCourseHandler already checked is a CourseWeeks, which is what
     * lets the cast in onCompleted succeed.
     */
    final Object conflictData;

    SaveConflictConfirmCallback(EditCourseHandler handler, Object courseWeeks) {
        this.handler = handler;
        this.conflictData = courseWeeks;
    }

    @Override
    public void onCompleted() {
        // 强制修改课程
        handler.activity.coursePresenter.saveCourse(handler.activity.course, (CourseWeeks) conflictData, true);
        LoadingDialogUtil.showLoadingDialog(handler.activity.context);
        StatisticAnalysisUtil.countKeyEvent2(handler.activity.context, "course_conflict_finish");
    }
}
