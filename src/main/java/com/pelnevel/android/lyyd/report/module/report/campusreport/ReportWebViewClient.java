package com.pelnevel.android.lyyd.report.module.report.campusreport;

import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.module.web.CustomWebViewClient;

class ReportWebViewClient extends CustomWebViewClient {

    final CampusReportActivity activity;

    ReportWebViewClient(CampusReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.showContentView();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.showDefaultNetworkError();
    }
}
