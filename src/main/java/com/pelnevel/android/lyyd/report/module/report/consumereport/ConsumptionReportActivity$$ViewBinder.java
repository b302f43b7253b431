/*
 * Binds the activity's mWebView field to the view with id common_rl_wv when bind runs, and sets
 * the field back to null in unbind so the activity no longer holds the view.
 */
package com.pelnevel.android.lyyd.report.module.report.consumereport;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class ConsumptionReportActivity$$ViewBinder<T extends ConsumptionReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing view instead of returning null.
    view = finder.findRequiredView(source, R.id.common_rl_wv, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.common_rl_wv, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
