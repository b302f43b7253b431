/*
 * Connects the section picker's layout to its fields. bind looks up each required view by id in
 * the given source, assigns it to the matching field on the target, and routes clicks on the done
 * button to done(). unbind sets the same five fields back to null. The quoted strings name the
 * field or method, and ButterKnife uses them in its error when a required view is missing or has
 * the wrong type.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnevel.android.lyyd.report.R;

public class ChooseCourseSectionDialog$$ViewBinder<T extends ChooseCourseSectionDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_course_section_tv_done_btn, "field 'mDoneBtn' and method 'done'");
    target.mDoneBtn = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a quick double tap does not run done() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.done();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_course_section_wheelview_day_of_week, "field 'mDayOfWeekWV'");
    target.mDayOfWeekWV = finder.castView(view, R.id.choose_course_section_wheelview_day_of_week, "field 'mDayOfWeekWV'");
    view = finder.findRequiredView(source, R.id.choose_course_section_wheelview_start_section, "field 'mStartSectionWV'");
    target.mStartSectionWV = finder.castView(view, R.id.choose_course_section_wheelview_start_section, "field 'mStartSectionWV'");
    view = finder.findRequiredView(source, R.id.choose_course_section_wheelview_between_start_end_section, "field 'mToWV'");
    target.mToWV = finder.castView(view, R.id.choose_course_section_wheelview_between_start_end_section, "field 'mToWV'");
    view = finder.findRequiredView(source, R.id.choose_course_section_wheelview_end_section, "field 'mEndSectionWV'");
    target.mEndSectionWV = finder.castView(view, R.id.choose_course_section_wheelview_end_section, "field 'mEndSectionWV'");
  }

  @Override public void unbind(T target) {
    target.mDoneBtn = null;
    target.mDayOfWeekWV = null;
    target.mStartSectionWV = null;
    target.mToWV = null;
    target.mEndSectionWV = null;
  }
}
