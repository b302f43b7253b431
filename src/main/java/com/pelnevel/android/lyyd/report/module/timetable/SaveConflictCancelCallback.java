/*
 * Cancel action of EditCourseHandler's conflict dialog: it only records the course_conflict_cancel
 * event, leaving the course unsaved and the screen open.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.framework.interfaces.ActionCallback;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class SaveConflictCancelCallback implements ActionCallback {

    final EditCourseHandler handler;

    SaveConflictCancelCallback(EditCourseHandler handler) { this.handler = handler; }

    @Override
    public void onAction() {
        StatisticAnalysisUtil.countKeyEvent2(handler.activity.context, "course_conflict_cancel");
    }
}
