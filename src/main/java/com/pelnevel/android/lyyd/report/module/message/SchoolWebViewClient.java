package com.pelnevel.android.lyyd.report.module.message;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 校园说详情页的 WebViewClient：链接在本页内打开，加载完成显示内容，出错显示网络错误视图
 */
class SchoolWebViewClient extends WebViewClient {
	final SchoolTalkActivity activity;
	private boolean loadError;

	SchoolWebViewClient(SchoolTalkActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		loadError = false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (!loadError) {
			activity.showContentView();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		loadError = true;
		activity.showDefaultNetworkError();
	}
}
