/*
 * Decides for each link whether the WebView loads it itself or the system opens it in another app.
 */
package com.pelnevel.android.lyyd.report.module.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 应用内网页共用的WebViewClient：页面在当前WebView中打开，tel:、mailto:等链接交给系统处理。
 */
public class CustomWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the link; the prefix test is case-sensitive, so an
        // upper-case scheme goes down the intent path.
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets startActivity work even when the WebView's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app handles the scheme nothing opens, yet true is still returned, so the WebView
        // never tries to load it.
        if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
            view.getContext().startActivity(intent);
        }
        return true;
    }
}
