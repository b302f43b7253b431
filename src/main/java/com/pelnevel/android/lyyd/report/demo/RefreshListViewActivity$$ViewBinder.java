/*
 * Binds RefreshListViewActivity's views for ButterKnife. bind looks up the refresh layout and the
 * list view by id in source and stores them in the target's fields. It then installs an
 * ItemClickListener that routes item clicks to chooseSchool.
 */
package com.pelnevel.android.lyyd.report.demo;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class RefreshListViewActivity$$ViewBinder<T extends RefreshListViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.common_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'mListView' and method 'chooseSchool'");
    target.mListView = finder.castView(view, R.id.common_refresh_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new ItemClickListener(this, target));
  }

  /**
   * Only the two fields are cleared; the click listener set in bind stays on the list view.
   */
  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
