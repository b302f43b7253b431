/*
 * Connects MyReadingHistoryFragment's refresh layout and pinned-header expandable list to views
 * found by id in the source, and sets both back to null on unbind, which the history handler
 * checks before touching any view.
 */
package com.pelnevel.android.lyyd.report.module.myreading;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.PinnedHeaderExpandableListView;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

public class MyReadingHistoryFragment$$ViewBinder<T extends MyReadingHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.common_refresh_layout, "field 'mRefreshLayout'");
    // Required lookup: if the layout lacks this id or the view has another type, binding fails
    // with a message naming mPinnedHeaderExpandlv.
    view = finder.findRequiredView(source, R.id.common_refresh_pinned_header_expandlv, "field 'mPinnedHeaderExpandlv'");
    target.mPinnedHeaderExpandlv = (PinnedHeaderExpandableListView) finder.castView(view, R.id.common_refresh_pinned_header_expandlv, "field 'mPinnedHeaderExpandlv'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mPinnedHeaderExpandlv = null;
  }
}
