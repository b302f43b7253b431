package com.pelnevel.android.lyyd.report.module.login;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;

/**
 * 学校登录页面加载时显示加载框，加载出错时显示网络错误视图（点击重试）
 */
class SchoolLoginWebViewClient extends WebViewClient {
    final SchoolLoginActivity activity;

    // 标识本次加载是否出错
    private boolean loadError = false;

    SchoolLoginWebViewClient(SchoolLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadError = false;
        LoadingDialogUtil.showLoadingDialog(activity.context, true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LoadingDialogUtil.dismiss();
        if (!loadError) {
            activity.showContentView();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        loadError = true;
        LoadingDialogUtil.dismiss();
        activity.showDefaultNetworkError();
    }
}
