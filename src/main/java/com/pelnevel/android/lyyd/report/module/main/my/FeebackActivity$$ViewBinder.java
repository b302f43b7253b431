/*
 * Binds FeebackActivity's mWebView to the view with id common_rl_wv, cast to WebView, and sets the
 * field back to null on unbind.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class FeebackActivity$$ViewBinder<T extends FeebackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.common_rl_wv, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.common_rl_wv, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
