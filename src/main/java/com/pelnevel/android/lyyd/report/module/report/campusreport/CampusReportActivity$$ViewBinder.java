/*
 * Binds the WebView with id common_rl_wv into the activity's mWebView field through ButterKnife's
 * finder, and sets that field back to null on unbind.
 */
package com.pelnevel.android.lyyd.report.module.report.campusreport;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class CampusReportActivity$$ViewBinder<T extends CampusReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.common_rl_wv, "field 'mWebView'");
        target.mWebView = (WebView) finder.castView(view, R.id.common_rl_wv, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
    }
}
