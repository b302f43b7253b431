/*
 * Shows one web page in a full-screen WebView. initViews reads the intent extras, sets up
 * JavaScript and both clients, and then loads the page or shows the error view; initNavigationBar
 * keeps the title view so that WebAppWebViewClient can replace the title once a page finishes.
 * Back steps through the WebView's history before it leaves the screen, and retry reloads after an
 * error.
 */
package com.pelnevel.android.lyyd.report.module.web;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;

/**
 * 打开一个网页：Intent中"url"为地址，"navigationBarTitle"为标题，
 * "isNeedUpdateNavigationBarTitle"为true时标题取网页的标题。
 */
public class WebAppActivity extends BaseFragmentActivity {
    @Bind(R.id.common_rl_wv)
    WebView mWebView;

    private String url;
    /**
     * Read by WebAppWebViewClient on every finished page; it defaults to false when the extra is
     * absent.
     */
    boolean needUpdateTitle;
    /**
     * Set in initNavigationBar; the client checks it for null, so a page that finishes before the
     * bar is set up keeps the intent title.
     */
    TextView titleView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        url = getIntent().getStringExtra("url");
        needUpdateTitle = getIntent().getBooleanExtra("isNeedUpdateNavigationBarTitle", false);
        // The settings and clients are set before loadUrl, so even the first page runs with
        // JavaScript and with link handling by CustomWebViewClient.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebAppWebViewClient(this));
        // A null or empty url shows the error view instead of loading a blank page.
        if (TextUtils.isEmpty(url)) {
            showDefaultNetworkError();
        } else {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onBackPressed() {
        // Each back press undoes one page of history; only when none is left does the activity
        // close.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity finishes its own teardown.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBar) {
        titleView = navigationBar.getCenterTitle();
        String title = getIntent().getStringExtra("navigationBarTitle");
        // A missing title extra becomes an empty string, so the bar never shows null.
        navigationBar.setCenterTitle2(title == null ? "" : title);
    }

    @Override
    public String getPageName() {
        return "web_app";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_wv_rl;
    }

    @Override
    public void retry() {
        // The content view is shown right away; if the reload fails again, onReceivedError brings
        // the error view back.
        mWebView.reload();
        showContentView();
    }
}
