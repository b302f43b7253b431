/*
 * Wires HandleExamCourseActivity's annotated fields and click handlers to views found by resource
 * id in the given source. bind runs a find-then-cast pair for each field and attaches debounced
 * listeners that call editAlarmTime and editCourseTime. The lookups are required ones, so a layout
 * lacking one of these ids fails at bind time instead of leaving a null field. unbind nulls the
 * same eleven fields but leaves the click listeners on the views. bind has to run before the
 * activity touches any bound field.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnevel.android.lyyd.report.R;

public class HandleExamCourseActivity$$ViewBinder<T extends com.pelnevel.android.lyyd.report.module.examination.HandleExamCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method in the error raised when the lookup or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.linear_classmateedit_headline, "field 'linear_classmateedit_headline'");
    // castView casts the found view to the field's declared type, so a layout view of another
    // class fails here.
    target.linear_classmateedit_headline = finder.castView(view, R.id.linear_classmateedit_headline, "field 'linear_classmateedit_headline'");
    view = finder.findRequiredView(source, R.id.linear_classmateedit_exam, "field 'linear_classmateedit_exam'");
    target.linear_classmateedit_exam = finder.castView(view, R.id.linear_classmateedit_exam, "field 'linear_classmateedit_exam'");
    view = finder.findRequiredView(source, R.id.tv_course_tv_alarmtime, "field 'tv_course_tv_alarmtime'");
    target.tv_course_tv_alarmtime = finder.castView(view, R.id.tv_course_tv_alarmtime, "field 'tv_course_tv_alarmtime'");
    view = finder.findRequiredView(source, R.id.edit_course_tv_time, "field 'edit_course_tv_time'");
    target.edit_course_tv_time = finder.castView(view, R.id.edit_course_tv_time, "field 'edit_course_tv_time'");
    // This one view backs both a field and the editAlarmTime handler, which is why its description
    // names both.
    view = finder.findRequiredView(source, R.id.edit_course_alarmtime_container, "field 'edit_course_alarmtime_container' and method 'editAlarmTime'");
    target.edit_course_alarmtime_container = finder.castView(view, R.id.edit_course_alarmtime_container, "field 'edit_course_alarmtime_container'");
    // Debouncing keeps rapid repeated taps from opening the reminder popup more than once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.editAlarmTime();
        }
      });
    view = finder.findRequiredView(source, R.id.edit_course_et_input_subject, "field 'edit_course_et_input_subject'");
    target.edit_course_et_input_subject = finder.castView(view, R.id.edit_course_et_input_subject, "field 'edit_course_et_input_subject'");
    view = finder.findRequiredView(source, R.id.edit_course_et_input_place, "field 'edit_course_et_input_place'");
    target.edit_course_et_input_place = finder.castView(view, R.id.edit_course_et_input_place, "field 'edit_course_et_input_place'");
    view = finder.findRequiredView(source, R.id.edit_course_et_input_seat, "field 'edit_course_et_input_seat'");
    target.edit_course_et_input_seat = finder.castView(view, R.id.edit_course_et_input_seat, "field 'edit_course_et_input_seat'");
    view = finder.findRequiredView(source, R.id.linear_course_ll_input_number, "field 'linear_course_ll_input_number'");
    target.linear_course_ll_input_number = finder.castView(view, R.id.linear_course_ll_input_number, "field 'linear_course_ll_input_number'");
    view = finder.findRequiredView(source, R.id.edit_course_et_input_number, "field 'edit_course_et_input_number'");
    target.edit_course_et_input_number = finder.castView(view, R.id.edit_course_et_input_number, "field 'edit_course_et_input_number'");
    view = finder.findRequiredView(source, R.id.linear_attention, "field 'linear_attention'");
    target.linear_attention = finder.castView(view, R.id.linear_attention, "field 'linear_attention'");
    // The course-time container has a click handler but no field, so it is looked up without a
    // cast, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.edit_course_time_container, "method 'editCourseTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.editCourseTime();
        }
      });
  }

  /**
   * Clearing the fields lets the activity drop its references to the views; the listeners set in
   * bind stay attached.
   */
  @Override
  public void unbind(T target) {
    target.linear_classmateedit_headline = null;
    target.linear_classmateedit_exam = null;
    target.tv_course_tv_alarmtime = null;
    target.edit_course_tv_time = null;
    target.edit_course_alarmtime_container = null;
    target.edit_course_et_input_subject = null;
    target.edit_course_et_input_place = null;
    target.edit_course_et_input_seat = null;
    target.linear_course_ll_input_number = null;
    target.edit_course_et_input_number = null;
    target.linear_attention = null;
  }
}
