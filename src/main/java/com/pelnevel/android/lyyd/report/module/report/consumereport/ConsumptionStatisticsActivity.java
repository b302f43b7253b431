/*
 * Shows the total consumption summary as an HTML page in a WebView. initViews configures the
 * WebView, creates the loader with the shared handler and requests the summary.
 * StatisticsActivityHandler later loads the returned HTML or shows the empty or network-error
 * view, and retry repeats the request.
 */
package com.pelnevel.android.lyyd.report.module.report.consumereport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.report.consumereport.data.ConsumeReportLoader;
import com.pelnevel.android.lyyd.report.module.web.CustomWebViewClient;

import java.util.HashMap;

/**
 * 描述:消费汇总
 */
public class ConsumptionStatisticsActivity extends BaseFragmentActivity {

    @Bind(R.id.common_rl_wv)
    WebView mWebView;

    /**
     * The loader is given this handler, and StatisticsActivityHandler uses codes 4 and 5, distinct
     * from the ranking and report screens.
     */
    Handler handler = new StatisticsActivityHandler(this);

    private ConsumeReportLoader loader;


    @Override
    protected int getLayoutId() {
        return R.layout.common_wv_rl;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        navigationBarHelper.setCenterTitle2(getString(R.string.total_consumption));
    }

    @Override
    public void setListener() {
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initViews() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.addJavascriptInterface(this, "ybgConsumeReport");
        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());

        // The loader must exist before requestStatisticsData runs, and retry calls that method
        // again later.
        loader = new ConsumeReportLoader(context, handler);
        requestStatisticsData();
        showLoadingView();
    }

    /**
     * Same payload as the other two screens: the screen width in pixels as a string and a fixed
     * widgetHeight of "1", sent through loadConsumeStatistics.
     */
    private void requestStatisticsData() {
        HashMap<String, Object> statisticsMap = new HashMap<>();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        statisticsMap.put("widgetWidth", String.valueOf(width));
        statisticsMap.put("widgetHeight", "1");
        loader.loadConsumeStatistics(statisticsMap);
    }

    @Override
    public void retry() {
        showLoadingView();
        requestStatisticsData();
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        // Fixed page name, unlike the ranking screen, whose page name depends on the user type.
        return "total_consume";
    }
}
