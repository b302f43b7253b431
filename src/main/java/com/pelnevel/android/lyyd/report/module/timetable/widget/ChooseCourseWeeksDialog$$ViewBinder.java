/*
 * Ties the week picker's layout to its fields. bind looks up the three shortcut checkboxes, the
 * week grid and the done button by id, stores all but the done button in fields, and wires each
 * one to its handler on the target. Checkbox and done clicks go through DebouncingOnClickListener,
 * which ignores a repeat click that arrives before the first is handled. unbind sets the four
 * stored fields back to null.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnevel.android.lyyd.report.R;

public class ChooseCourseWeeksDialog$$ViewBinder<T extends ChooseCourseWeeksDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_course_week_cb_odd_week, "field 'mAllOddWeeksCB' and method 'clickAllOddWeeks'");
    target.mAllOddWeeksCB = finder.castView(view, R.id.choose_course_week_cb_odd_week, "field 'mAllOddWeeksCB'");
    // The click reaches clickAllOddWeeks after the checkbox has toggled itself, so the handler
    // reads the new checked state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.clickAllOddWeeks();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_course_week_cb_even_week, "field 'mAllEvenWeeksCB' and method 'clickAllEvenWeeks'");
    target.mAllEvenWeeksCB = finder.castView(view, R.id.choose_course_week_cb_even_week, "field 'mAllEvenWeeksCB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.clickAllEvenWeeks();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_course_week_cb_all_week, "field 'mAllWeeksCB' and method 'clickAllWeeks'");
    target.mAllWeeksCB = finder.castView(view, R.id.choose_course_week_cb_all_week, "field 'mAllWeeksCB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.clickAllWeeks();
      }
    });
    // The grid gets an item-click listener rather than a click listener. It forwards the parent,
    // item view, position and id unchanged to chooseWeek.
    view = finder.findRequiredView(source, R.id.choose_course_week_gv_select_week, "field 'mSelectWeekGV' and method 'chooseWeek'");
    target.mSelectWeekGV = finder.castView(view, R.id.choose_course_week_gv_select_week, "field 'mSelectWeekGV'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.chooseWeek(parent, itemView, position, id);
        }
      });
    // The done button is looked up only to attach its listener. No field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.choose_course_week_tv_done_btn, "method 'returnChosenWeekSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.returnChosenWeekSet();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mAllOddWeeksCB = null;
    target.mAllEvenWeeksCB = null;
    target.mAllWeeksCB = null;
    target.mSelectWeekGV = null;
  }
}
