/*
 * Looks up CMSListActivity's view pager and tab indicator by id and assigns them to its fields;
 * unbind sets both back to null.
 */
package com.pelnevel.android.lyyd.report.module.cms;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class CMSListActivity$$ViewBinder<T extends com.pelnevel.android.lyyd.report.module.cms.CMSListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // must provide both views.
    view = finder.findRequiredView(source, R.id.common_ll_v4vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.common_ll_v4vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.common_ll_tab_indicator, "field 'mPagerIndicator'");
    target.mPagerIndicator = finder.castView(view, R.id.common_ll_tab_indicator, "field 'mPagerIndicator'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mPagerIndicator = null;
  }
}
