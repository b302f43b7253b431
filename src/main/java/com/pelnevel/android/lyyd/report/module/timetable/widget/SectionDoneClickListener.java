/*
 * Click handler that calls done on its ChooseCourseSectionDialog. As a ButterKnife
 * DebouncingOnClickListener, it drops a click arriving before the previous click's re-enable step
 * has run.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SectionDoneClickListener extends DebouncingOnClickListener {
 final ChooseCourseSectionDialog$$ViewBinder binder;
 final ChooseCourseSectionDialog dialog;

 SectionDoneClickListener(ChooseCourseSectionDialog$$ViewBinder binder, ChooseCourseSectionDialog dialog) {
  super();
  this.binder = binder;
  this.dialog = dialog;
 }

 @Override
 public void doClick(View view) {
  this.dialog.done();
 }
}
