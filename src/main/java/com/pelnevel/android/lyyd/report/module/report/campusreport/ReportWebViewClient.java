package com.pelnevel.android.lyyd.report.module.report.campusreport;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.module.web.CustomWebViewClient;

class ReportWebViewClient extends CustomWebViewClient {

    final CampusReportActivity activity;

    private boolean loadFailed;

    ReportWebViewClient(CampusReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadFailed = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!loadFailed) {
            activity.showContentView();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        loadFailed = true;
        activity.showDefaultNetworkError();
    }
}
