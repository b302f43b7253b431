/*
 * Click handler that calls clickAllEvenWeeks on its ChooseCourseWeeksDialog. As a ButterKnife
 * DebouncingOnClickListener, it drops a click arriving before the previous click's re-enable step
 * has run.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EvenWeeksClickListener extends DebouncingOnClickListener {
 final ChooseCourseWeeksDialog$$ViewBinder binder;
 final ChooseCourseWeeksDialog dialog;

 EvenWeeksClickListener(ChooseCourseWeeksDialog$$ViewBinder binder, ChooseCourseWeeksDialog dialog) {
  super();
  this.binder = binder;
  this.dialog = dialog;
 }

 @Override
 public void doClick(View view) {
  this.dialog.clickAllEvenWeeks();
 }
}
