/*
 * Ties the time picker's layout to its fields. bind looks up the title, the done button and two
 * wheels by id, casts them to the field types, and routes done-button clicks through
 * DebouncingOnClickListener to done(). That listener ignores a repeat click that arrives before
 * the first is handled. unbind sets all four fields back to null.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnevel.android.lyyd.report.R;

public class ChooseCourseTimeDialog$$ViewBinder<T extends ChooseCourseTimeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_course_time_tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.choose_course_time_tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.choose_course_time_tv_done_btn, "field 'mDoneBtn' and method 'done'");
    target.mDoneBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.done();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_course_time_wheelview_start, "field 'mStartWV'");
    target.mStartWV = finder.castView(view, R.id.choose_course_time_wheelview_start, "field 'mStartWV'");
    view = finder.findRequiredView(source, R.id.choose_course_time_wheelview_end, "field 'mEndWV'");
    target.mEndWV = finder.castView(view, R.id.choose_course_time_wheelview_end, "field 'mEndWV'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mDoneBtn = null;
    target.mStartWV = null;
    target.mEndWV = null;
  }
}
