/*
 * Binds the search box, the multi-state wrapper and the bubbles view of the academy chooser to the
 * activity's fields. It also sends the search box's editor actions to onSoftKeyboardBtnClick and
 * clears the fields on unbind.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class ChooseAcademyActivity$$ViewBinder<T extends ChooseAcademyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and the method because this one view serves both;
    // findRequiredView throws if the id is missing.
    view = finder.findRequiredView(source, R.id.search_box_et_input_search_key, "field 'mInputSearchKeyET' and method 'onSoftKeyboardBtnClick'");
    target.mInputSearchKeyET = finder.castView(view, R.id.search_box_et_input_search_key, "field 'mInputSearchKeyET'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(
        TextView p0,
        int p1,
        KeyEvent p2) {
        // The activity's return value decides whether the action counts as handled; it returns
        // true only for the search action.
        return target.onSoftKeyboardBtnClick(p0, p1, p2);
      }
    });
    // The activity later reads this wrapper's EMPTY state view to set the no-result text.
    view = finder.findRequiredView(source, R.id.audit_course_choose_academy_multi_state_view_wrap_content, "field 'mMultiStateViewWrapContentView'");
    target.mMultiStateViewWrapContentView = finder.castView(view, R.id.audit_course_choose_academy_multi_state_view_wrap_content, "field 'mMultiStateViewWrapContentView'");
    view = finder.findRequiredView(source, R.id.audit_course_choose_academy_bubbles, "field 'mBubblesView'");
    target.mBubblesView = finder.castView(view, R.id.audit_course_choose_academy_bubbles, "field 'mBubblesView'");
  }

  /**
   * Only the fields are cleared; the editor-action listener stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.mInputSearchKeyET = null;
    target.mMultiStateViewWrapContentView = null;
    target.mBubblesView = null;
  }
}
