/*
 * Binds SchoolLoginActivity's mWebView for ButterKnife. bind looks up the required view
 * common_rl_wv in the source, failing if it is absent, and casts it into the field. unbind sets
 * the field back to null.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class SchoolLoginActivity$$ViewBinder<T extends SchoolLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_rl_wv, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.common_rl_wv, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
