/*
 * Handles the save control of the exam edit page. It records an analytics event that depends on
 * whether the page adds a new exam or edits an existing one, then runs validateAndSubmit.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class HandleExamCourseStatisticClickListener implements View.OnClickListener {
  final HandleExamCourseActivity activity;

  HandleExamCourseStatisticClickListener(HandleExamCourseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Only the exact string add selects the new-exam events, and any other type, including null,
    // counts as a detail save. Both branches log a key-event count and a timed event.
    if ("add".equals(activity.examType.getHandleExamCourseType())) {
      StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.CourseKeyEvents.exam2NewAdd);
      StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.CourseKeyEvents.exam2NewAdd);
    } else {
      StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.CourseKeyEvents.exam2DetailSave);
      StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.CourseKeyEvents.exam2DetailSave);
    }
    activity.validateAndSubmit();
  }
}
