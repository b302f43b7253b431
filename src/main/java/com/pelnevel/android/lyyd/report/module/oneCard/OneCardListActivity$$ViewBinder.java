/*
 * Wires the activity's two @Bind fields: bind looks up each required view by id in the source and
 * casts it to the field's type, and unbind sets both fields back to null. bind has to run after
 * the layout exists and before any code reads mRefreshLayout or mPinnedHeaderExpandlv.
 */
package com.pelnevel.android.lyyd.report.module.oneCard;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.PinnedHeaderExpandableListView;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

public class OneCardListActivity$$ViewBinder<T extends com.pelnevel.android.lyyd.report.module.oneCard.OneCardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description is what ButterKnife reports if no view has this id.
    view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.common_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.common_refresh_pinned_header_expandlv, "field 'mPinnedHeaderExpandlv'");
    target.mPinnedHeaderExpandlv = (PinnedHeaderExpandableListView) finder.castView(view, R.id.common_refresh_pinned_header_expandlv, "field 'mPinnedHeaderExpandlv'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mPinnedHeaderExpandlv = null;
  }
}
