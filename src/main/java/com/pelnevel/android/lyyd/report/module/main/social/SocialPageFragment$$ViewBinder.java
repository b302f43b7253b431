/*
 * Wires up SocialPageFragment's clicks. The top button gets a TopListClickListener, and the list
 * view, cast to AdapterView, gets a SocialPageItemClickListener; each listener is built from this
 * binder and the target. No fields are bound, so unbind has nothing to clear.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class SocialPageFragment$$ViewBinder<T extends SocialPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.social_page_fragment_top_btn, "method 'topListView'");
    view.setOnClickListener(
      new TopListClickListener(this, target));
    view = finder.findRequiredView(source, R.id.common_refresh_lv, "method 'jumpToPostDetail'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new SocialPageItemClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
