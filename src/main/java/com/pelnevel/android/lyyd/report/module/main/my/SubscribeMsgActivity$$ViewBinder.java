/*
 * Binds the required ListView common_rl_lv into SubscribeMsgActivity.mListView, which fails with
 * the field name if the view is missing; unbind sets that field back to null.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class SubscribeMsgActivity$$ViewBinder<T extends SubscribeMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_rl_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.common_rl_lv, "field 'mListView'");
  }

  /**
   * Only the field is cleared; the view itself is left as it is.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
