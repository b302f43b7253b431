/*
 * Binds ExamFinishFragment's plain ListView under R.id.common_refresh_lv to mListView and its
 * PullToRefreshLayout under R.id.common_refresh_layout to mRefreshLayout. It fails with the quoted
 * field name if a view is absent or of another class, and unbind clears both fields.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

public class ExamFinishFragment$$ViewBinder<T extends ExamFinishFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.common_refresh_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.common_refresh_layout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
