/*
 * Click handler that calls clickAllWeeks on the ChooseCourseWeeksDialog it was built with. As a
 * ButterKnife DebouncingOnClickListener, it drops a click that arrives before the previous click's
 * re-enable step has run.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AllWeeksClickListener extends DebouncingOnClickListener {
 final ChooseCourseWeeksDialog$$ViewBinder binder;
 final ChooseCourseWeeksDialog dialog;

 AllWeeksClickListener(ChooseCourseWeeksDialog$$ViewBinder binder, ChooseCourseWeeksDialog dialog) {
  super();
  this.binder = binder;
  this.dialog = dialog;
 }

 @Override
 public void doClick(View view) {
  this.dialog.clickAllWeeks();
 }
}
