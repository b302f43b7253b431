/*
 * Adds two page events to CustomWebViewClient's link handling, both applied to the owning
 * WebAppActivity.
 */
package com.pelnevel.android.lyyd.report.module.web;

import android.webkit.WebView;

class WebAppWebViewClient extends CustomWebViewClient {

    final WebAppActivity activity;

    WebAppWebViewClient(WebAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The title is replaced only when the intent asked for it and the title view is set; each
        // later page replaces it again.
        if (activity.needUpdateTitle && activity.titleView != null) {
            activity.titleView.setText(view.getTitle());
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Any reported load error swaps in the activity's network error view, from which retry
        // reloads the page.
        activity.showDefaultNetworkError();
    }
}
