/*
 * Routes a click on the exam time control to HandleExamCourseActivity.editCourseTime. The
 * butterknife DebouncingOnClickListener base first filters out quick repeated clicks.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HandleExamCourseEditCourseClickListener extends  DebouncingOnClickListener {
  final HandleExamCourseActivity$$ViewBinder binder;
  final HandleExamCourseActivity activity;

  HandleExamCourseEditCourseClickListener(HandleExamCourseActivity$$ViewBinder binder,
      HandleExamCourseActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.editCourseTime();
  }
}
