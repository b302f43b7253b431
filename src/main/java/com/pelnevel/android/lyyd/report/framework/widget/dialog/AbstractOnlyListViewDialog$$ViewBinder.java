/*
 * ButterKnife binder that finds the required ListView common_rl_lv in the source, casts it into
 * the target's mDataContainerLV, and clears that field on unbind.
 */
package com.pelnevel.android.lyyd.report.framework.widget.dialog;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;

public class AbstractOnlyListViewDialog$$ViewBinder<T extends com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractOnlyListViewDialog> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_rl_lv, "field 'mDataContainerLV'");
    target.mDataContainerLV = finder.castView(view, R.id.common_rl_lv, "field 'mDataContainerLV'");
  }

  @Override public void unbind(T target) {
    target.mDataContainerLV = null;
  }
}
