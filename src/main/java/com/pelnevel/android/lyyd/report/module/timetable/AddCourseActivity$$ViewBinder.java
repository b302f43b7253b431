/*
 * Binds the refresh layout and the pinned-header expandable list of the add-course screen to the
 * activity's fields by view id, and clears both fields on unbind.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class AddCourseActivity$$ViewBinder<T extends AddCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, so the layout must hold both
    // views; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.common_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.common_refresh_pinned_header_expandlv, "field 'mPinnedHeaderExpandlv'");
    target.mPinnedHeaderExpandlv = finder.castView(view, R.id.common_refresh_pinned_header_expandlv, "field 'mPinnedHeaderExpandlv'");
  }

  /**
   * Nulling the fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mPinnedHeaderExpandlv = null;
  }
}
