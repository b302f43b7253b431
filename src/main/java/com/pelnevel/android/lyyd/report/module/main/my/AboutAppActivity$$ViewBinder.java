/*
 * Connects AboutAppActivity's version TextView to its field and sends the view's clicks to
 * AboutAppClickListener; unbind clears the field but leaves the listener on the view.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class AboutAppActivity$$ViewBinder<T extends AboutAppActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming this field and method if the layout lacks the view.
    view = finder.findRequiredView(source, R.id.about_app_tv_app_version, "field 'mAppVersionTV' and method 'showAuthorHWYInfo'");
    target.mAppVersionTV = finder.castView(view, R.id.about_app_tv_app_version, "field 'mAppVersionTV'");
    view.setOnClickListener(new AboutAppClickListener(this,target));
  }

  @Override public void unbind(T target) {
    target.mAppVersionTV = null;
  }
}
