/*
 * Forwards a week-grid item click to chooseWeek on the ChooseCourseWeeksDialog, passing all four
 * arguments unchanged. Unlike the other dialog listeners in this package, it is a plain item
 * listener with no debouncing.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.view.View;

class WeekItemClickListener implements android.widget.AdapterView.OnItemClickListener {
 final ChooseCourseWeeksDialog$$ViewBinder binder;
 final ChooseCourseWeeksDialog dialog;

 WeekItemClickListener(ChooseCourseWeeksDialog$$ViewBinder binder, ChooseCourseWeeksDialog dialog) {
  this.binder = binder;
  this.dialog = dialog;
 }

 @Override
 public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
  this.dialog.chooseWeek(adapterView, view, i, l);
 }
}
