/*
 * Forwards a click on the finished-exams control to ExamListActivity.clickfinishCheck. The
 * butterknife DebouncingOnClickListener base drops extra clicks that arrive in quick succession.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExamListFinishClickListener extends  DebouncingOnClickListener {
  final ExamListActivity$$ViewBinder binder;
  final ExamListActivity activity;

  ExamListFinishClickListener(ExamListActivity$$ViewBinder binder, ExamListActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickfinishCheck();
  }
}
