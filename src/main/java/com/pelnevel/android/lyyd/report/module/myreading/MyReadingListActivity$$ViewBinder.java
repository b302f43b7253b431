/*
 * Binds MyReadingListActivity's tab stub and view pager by id from the source and sets both to
 * null on unbind. Both lookups are required, so a layout missing either id makes binding fail with
 * an error naming the field.
 */
package com.pelnevel.android.lyyd.report.module.myreading;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class MyReadingListActivity$$ViewBinder<T extends MyReadingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_ll_type_tab, "field 'viewStub'");
    target.viewStub = (ViewStub) finder.castView(view, R.id.common_ll_type_tab, "field 'viewStub'");
    view = finder.findRequiredView(source, R.id.common_ll_v4vp, "field 'mPager'");
    target.mPager = (ViewPager) finder.castView(view, R.id.common_ll_v4vp, "field 'mPager'");
  }

  @Override
  public void unbind(T target) {
    target.viewStub = null;
    target.mPager = null;
  }
}
