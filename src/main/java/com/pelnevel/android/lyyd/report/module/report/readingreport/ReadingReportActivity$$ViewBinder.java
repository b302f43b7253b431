/*
 * Binds ReadingReportActivity's mWebView to the view with id common_rl_wv in the given source, and
 * clears that field on unbind. findRequiredView throws if the layout lacks that id.
 */
package com.pelnevel.android.lyyd.report.module.report.readingreport;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class ReadingReportActivity$$ViewBinder<T extends ReadingReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_rl_wv, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.common_rl_wv, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
