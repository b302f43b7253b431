/*
 * ButterKnife binder for AbstractHeadListViewDialog. bind finds four required views by id in the
 * source, casts each to its field's type and stores it on the target. unbind sets the same four
 * fields back to null.
 */
package com.pelnevel.android.lyyd.report.framework.widget.dialog;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;

public class AbstractHeadListViewDialog$$ViewBinder<T extends com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractHeadListViewDialog> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the content view passed to ButterKnife.bind. The quoted field descriptions appear in
   * the error raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_rl_lv, "field 'mDataContainerLV'");
    target.mDataContainerLV = finder.castView(view, R.id.common_rl_lv, "field 'mDataContainerLV'");
    view = finder.findRequiredView(source, R.id.common_head_name, "field 'mHeadNameTV'");
    target.mHeadNameTV = finder.castView(view, R.id.common_head_name, "field 'mHeadNameTV'");
    view = finder.findRequiredView(source, R.id.common_trail_name, "field 'mTrailNameTV'");
    target.mTrailNameTV = finder.castView(view, R.id.common_trail_name, "field 'mTrailNameTV'");
    view = finder.findRequiredView(source, R.id.common_ll, "field 'mCommon_ll'");
    target.mCommon_ll = finder.castView(view, R.id.common_ll, "field 'mCommon_ll'");
  }

  @Override public void unbind(T target) {
    target.mDataContainerLV = null;
    target.mHeadNameTV = null;
    target.mTrailNameTV = null;
    target.mCommon_ll = null;
  }
}
