/*
 * Binds AddExamListActivity's views: the ViewStub under R.id.common_ll_type_tab into viewStub and
 * the ViewPager under R.id.common_ll_v4vp into mPager. It fails with the quoted field name if
 * either id is missing or of the wrong type, and unbind nulls both fields.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class AddExamListActivity$$ViewBinder<T extends AddExamListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
