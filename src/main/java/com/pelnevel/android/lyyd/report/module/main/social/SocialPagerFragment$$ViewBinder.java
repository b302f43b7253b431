/*
 * Binds SocialPagerFragment's views. The tab indicator and the view pager are found by id as
 * required views, cast and stored in mPagerIndicator and mViewPager, and the publish button gets a
 * PublishPostClickListener built from this binder and the target. unbind clears the two fields but
 * leaves the click listener on the button.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.ViewPagerIndicator.TabPageIndicator;

public class SocialPagerFragment$$ViewBinder<T extends SocialPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.social_pager_fragment_tab_indicator, "field 'mPagerIndicator'");
    target.mPagerIndicator = (TabPageIndicator) finder.castView(view, R.id.social_pager_fragment_tab_indicator, "field 'mPagerIndicator'");
    view = finder.findRequiredView(source, R.id.social_pager_fragment_vp, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.social_pager_fragment_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.social_pager_fragment_iv_publish_post_btn, "method 'showPublishPostDialog'");
    view.setOnClickListener(
      new PublishPostClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mPagerIndicator = null;
    target.mViewPager = null;
  }
}
