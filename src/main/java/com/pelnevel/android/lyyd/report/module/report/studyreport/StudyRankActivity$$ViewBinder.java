/*
 * Binds StudyRankActivity's mWebView to the view with id common_rl_wv, failing with the field
 * description if that view is missing. Unbinding sets the field back to null.
 */
package com.pelnevel.android.lyyd.report.module.report.studyreport;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class StudyRankActivity$$ViewBinder<T extends StudyRankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mWebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.common_rl_wv, "field 'mWebView'"), R.id.common_rl_wv, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
    }
}
