/*
 * Binds SecondActivity's view pager for ButterKnife. bind finds the view with id common_rl_vp in
 * source and stores it in mVP; unbind sets mVP back to null.
 */
package com.pelnevel.android.lyyd.report.demo;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class SecondActivity$$ViewBinder<T extends SecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_rl_vp, "field 'mVP'");
    target.mVP = finder.castView(view, R.id.common_rl_vp, "field 'mVP'");
  }

  @Override public void unbind(T target) {
    target.mVP = null;
  }
}
