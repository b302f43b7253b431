/*
 * ButterKnife binder that fills the three @Bind fields of ScoreCommentListActivity from the layout
 * and clears them again. bind looks up each required id, casts the view to the field's type and
 * assigns it directly, which is why those fields cannot be private. The quoted text names the
 * field in the error raised when a view is missing or has the wrong type.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.score.version3.weight.ListViewForScoreCommentSlide;

public class ScoreCommentListActivity$$ViewBinder<T extends ScoreCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.common_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'mListView'");
    target.mListView = (ListViewForScoreCommentSlide) finder.castView(view, R.id.common_refresh_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.score3_detail_button, "field 'mCommentButton'");
    target.mCommentButton = (TextView) finder.castView(view, R.id.score3_detail_button, "field 'mCommentButton'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity must not touch these views, because every one of them is null.
    target.mRefreshLayout = null;
    target.mListView = null;
    target.mCommentButton = null;
  }
}
