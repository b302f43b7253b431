/*
 * Binds ExamComingFragment's views. The list under R.id.common_refresh_lv goes into mListView,
 * cast to ListViewForSlideView rather than a plain ListView, and the PullToRefreshLayout goes into
 * mRefreshLayout. A missing id or another view class fails with the quoted field name, and unbind
 * nulls both fields.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.examination.widget.ListViewForSlideView;

public class ExamComingFragment$$ViewBinder<T extends ExamComingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'mListView'");
    target.mListView = (ListViewForSlideView) finder.castView(view, R.id.common_refresh_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.common_refresh_layout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
