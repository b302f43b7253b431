/*
 * Shows the consumption report as an HTML page in a WebView and links from it to the
 * total-consumption, ranking and one-card screens. initViews first takes the title from the
 * appInfo extra. It then configures the WebView, exposes the activity to page script as
 * ybgConsumeReport, shows the loading view and asks the loader for the report.
 * ReportActivityHandler loads the returned HTML or shows the empty or network-error view.
 */
package com.pelnevel.android.lyyd.report.module.report.consumereport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.oneCard.OneCardListActivity;
import com.pelnevel.android.lyyd.report.module.report.consumereport.data.ConsumeReportLoader;
import com.pelnevel.android.lyyd.report.module.web.CustomWebViewClient;

import java.util.HashMap;

/**
 * 描述:消费报告单
 */
public class ConsumptionReportActivity extends BaseFragmentActivity {

    @Bind(R.id.common_rl_wv)
    WebView mWebView;

    /**
     * The loader is given this handler, and ReportActivityHandler treats code 0 as a load result
     * and code 1 as a failure.
     */
    Handler handler = new ReportActivityHandler(this);

    private ConsumeReportLoader loader;


    private AppInfo appInfo;

    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.common_wv_rl;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        // title is assigned in initViews, so this shows the app name only when initViews has
        // already run. Otherwise it passes whatever title holds, which is null at first.
        navigationBarHelper.setCenterTitle2(title);
    }

    @Override
    public void setListener() {

    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initViews() {
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        // Falls back to the consumption_report string when the extra is missing or its app name is
        // null or empty. An app name of "Spending" becomes the title unchanged.
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getAppName())) {
            title = appInfo.getAppName();
        } else {
            title = getString(R.string.consumption_report);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.addJavascriptInterface(this, "ybgConsumeReport");
        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());

        // The loading view is shown before the request goes out, and the handler later replaces it
        // with content, empty or error view.
        showLoadingView();

        loader = new ConsumeReportLoader(context, handler);
        requestReportData();
    }

    private void requestReportData() {
        HashMap<String, Object> reportMap = new HashMap<>();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        reportMap.put("widgetWidth", String.valueOf(width));
        reportMap.put("widgetHeight", "1");
        loader.loadConsumeReport(reportMap);
    }

    @Override
    public void retry() {
        showLoadingView();
        requestReportData();
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        return "consume_report";
    }

    /**
     * Called from page script. It opens ConsumptionStatisticsActivity and records both a count and
     * a timed event under consumptionReportTotal.
     */
    @JavascriptInterface
    public void jumpToTotalConsumption() {
        launchActivityFromRight(ConsumptionStatisticsActivity.class);
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.consumptionReportTotal);
        StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.consumptionReportTotal);
    }

    @JavascriptInterface
    public void jumpToConsumptionRank() {
        launchActivityFromRight(ConsumptionRankActivity.class);
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.consumptionReportRankings);
        StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.consumptionReportRankings);
    }

    /**
     * Unlike the other two jumps, this records no statistics event.
     */
    @JavascriptInterface
    public void jumpToOnecard() {
        launchActivityFromRight(OneCardListActivity.class);
    }
}
