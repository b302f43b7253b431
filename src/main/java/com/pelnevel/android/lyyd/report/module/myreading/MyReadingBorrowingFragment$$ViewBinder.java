/*
 * Connects MyReadingBorrowingFragment's two @Bind fields to views found by id in the given source,
 * and sets them back to null on unbind. The handler's null check on mRefreshLayout depends on
 * unbind clearing that field.
 */
package com.pelnevel.android.lyyd.report.module.myreading;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

public class MyReadingBorrowingFragment$$ViewBinder<T extends MyReadingBorrowingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // must contain both views.
    view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.common_refresh_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.common_refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
