/*
 * ButterKnife binder that fills WebAppActivity's mWebView field on bind and sets it back to null
 * on unbind.
 */
package com.pelnevel.android.lyyd.report.module.web;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class WebAppActivity$$ViewBinder<T extends WebAppActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the layout lacks the id, so a missing
    // view surfaces at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.common_rl_wv, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.common_rl_wv, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
