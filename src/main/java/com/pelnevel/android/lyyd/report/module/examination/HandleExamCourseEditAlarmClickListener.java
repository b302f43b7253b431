/*
 * Routes a click on the alarm time control to HandleExamCourseActivity.editAlarmTime. The
 * butterknife DebouncingOnClickListener base first filters out quick repeated clicks.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HandleExamCourseEditAlarmClickListener extends  DebouncingOnClickListener {
  final HandleExamCourseActivity$$ViewBinder binder;
  final HandleExamCourseActivity activity;

  HandleExamCourseEditAlarmClickListener(HandleExamCourseActivity$$ViewBinder binder,
      HandleExamCourseActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.editAlarmTime();
  }
}
