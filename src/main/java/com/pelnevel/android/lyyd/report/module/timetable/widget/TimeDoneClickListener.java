/*
 * Click handler that calls done on its ChooseCourseTimeDialog. As a ButterKnife
 * DebouncingOnClickListener, it drops a click arriving before the previous click's re-enable step
 * has run.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TimeDoneClickListener extends DebouncingOnClickListener {
 final ChooseCourseTimeDialog$$ViewBinder binder;
 final ChooseCourseTimeDialog dialog;

 TimeDoneClickListener(ChooseCourseTimeDialog$$ViewBinder binder, ChooseCourseTimeDialog dialog) {
  super();
  this.binder = binder;
  this.dialog = dialog;
 }

 @Override
 public void doClick(View view) {
  this.dialog.done();
 }
}
