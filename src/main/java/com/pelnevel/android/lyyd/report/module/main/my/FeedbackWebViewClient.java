package com.pelnevel.android.lyyd.report.module.main.my;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages opened inside the feedback form in the activity's urlHistory, so back steps
 * through them before the page closes.
 */
class FeedbackWebViewClient extends WebViewClient {

    final FeebackActivity activity;

    FeedbackWebViewClient(FeebackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.urlHistory.add(url);
        // A page on another host than the form's gets no "ybgLightApp" bridge; once dropped, it
        // stays off for this screen.
        if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(view.getUrl()).getHost())) {
            view.removeJavascriptInterface("ybgLightApp");
        }
        return false;
    }
}
