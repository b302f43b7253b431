/*
 * Web client for LightAppActivity. It records navigation for the activity's back handling, updates
 * the title when a page finishes loading, and shows the network error page when a load fails.
 */
package com.pelnevel.android.lyyd.report.module.main.apps;

import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.module.web.CustomWebViewClient;

class LightAppWebViewClient extends CustomWebViewClient {

    final LightAppActivity activity;

    LightAppWebViewClient(LightAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("lianyi://")) {
            return true;
        } else {
            activity.urlHistory.add(url);
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.needUpdateTitle && activity.titleView != null) {
            activity.titleView.setText(view.getTitle());
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.showDefaultNetworkError();
    }


}
