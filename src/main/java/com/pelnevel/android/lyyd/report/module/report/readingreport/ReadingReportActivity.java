/*
 * Shows the reading report as HTML in a WebView, with a right navigation button that opens
 * ReadingRankActivity. initViews takes the title from the "appInfo" intent extra and sets up the
 * WebView. It then creates a ReadingReportPresenter bound to ReportMessageHandler and requests the
 * report info. Later the handler shows content, an empty view or a network error, and retry
 * repeats the request.
 */
package com.pelnevel.android.lyyd.report.module.report.readingreport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.report.readingreport.data.ReadingReportPresenter;
import com.pelnevel.android.lyyd.report.module.web.CustomWebViewClient;

import java.util.HashMap;

/**
 * 阅读报表页面的Activity
 */
public class ReadingReportActivity extends BaseFragmentActivity {

    @Bind(R.id.common_rl_wv)
    WebView mWebView;
    /**
     * Read from the "appInfo" intent extra; it is null when the extra is missing.
     */
    private AppInfo appInfo;
    private String title;

    private ReadingReportPresenter reportLoader;
    Handler handler = new ReportMessageHandler(this);
    /**
     * Assigned in initNavigationBar, so setListener needs initNavigationBar to have run first.
     */
    private ImageView navigationIcon;


    private void loadReportData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Uses the same parameters as the ranking page: screen width in pixels as a string and a
        // fixed height of "1".
        params.put("widgetWidth", String.valueOf(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()));
        params.put("widgetHeight", "1");
        reportLoader.loadReadInfo(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_wv_rl;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        return "book_report";
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBar) {
        // title is assigned in initViews, so it holds the intended text only if initViews has
        // already run.
        navigationBar.setCenterTitle2(title);
        navigationBar.setRightButtonImage(R.drawable.pk);
        navigationIcon = navigationBar.getRightButton();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initViews() {
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        // For example, an AppInfo named "My Books" becomes the title, while a missing extra or an
        // empty name falls back to the reading_report string.
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getAppName())) {
            title = appInfo.getAppName();
        } else {
            title = getString(R.string.reading_report);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposed to page scripts under the same name that ReadingRankActivity uses.
        mWebView.addJavascriptInterface(this, "ybgReadingReport");
        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        // Created before loadReportData, which calls it; results come back to handler as codes 0
        // and 1.
        reportLoader = new ReadingReportPresenter(context, handler);
        loadReportData();
        showLoadingView();
    }

    @Override
    public void retry() {
        showLoadingView();
        loadReportData();
    }

    @Override
    public void setListener() {
        navigationIcon.setOnClickListener(new ReportClickListener(this));
    }



}
