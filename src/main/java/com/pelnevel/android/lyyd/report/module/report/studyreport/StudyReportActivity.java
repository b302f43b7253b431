/*
 * Shows the grade analysis page, HTML from GradeReportPresenter.loadGradeInfo, in a WebView,
 * titled from the "appInfo" extra or a default string. StudyReportHandler loads the result into
 * the view. Page script calls jumpToGradeRank and jumpToScore through "ybgStudyReport" to open the
 * ranking page or a score list. An appInfo whose id is "gradeReport" selects the older page's
 * score list and statistics names, while any other or missing appInfo selects the newer ones.
 */
package com.pelnevel.android.lyyd.report.module.report.studyreport;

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
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.report.studyreport.data.GradeReportPresenter;
import com.pelnevel.android.lyyd.report.module.score.version1.ScoreListActivity;
import com.pelnevel.android.lyyd.report.module.web.CustomWebViewClient;

import java.util.HashMap;

/**
 * 成绩分析
 */
public class StudyReportActivity extends BaseFragmentActivity {
    @Bind(R.id.common_rl_wv)
    WebView mWebView;
    private GradeReportPresenter presenter;
    /**
     * This is null when the intent carries no "appInfo" extra, and every later use checks for
     * that.
     */
    private AppInfo appInfo;
    /**
     * Set in initViews and read by initNavigationBar.
     */
    private String title;

    /**
     * Created on the main thread with the activity, so results reach the WebView there.
     */
    Handler handler = new StudyReportHandler(this);

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initViews() {
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        // An app name of "Grades" becomes the title, while a null appInfo or an empty name falls
        // back to R.string.study_report.
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getAppName())) {
            title = appInfo.getAppName();
        } else {
            title = getString(R.string.study_report);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.addJavascriptInterface(this, "ybgStudyReport");
        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        this.presenter = new GradeReportPresenter(context, handler);
        // presenter must exist before loadData. The result runs on the handler only after
        // initViews returns, so the loading view set next is shown first.
        loadData();

        showLoadingView();
    }

    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        // The width is the default display's pixel width as a string, and widgetHeight is always
        // "1". There are no other parameters, so retry sends the same request.
        params.put("widgetWidth", String.valueOf(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()));
        params.put("widgetHeight", "1");
        presenter.loadGradeInfo(params);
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
    public void initNavigationBar(NavigationBarHelper navigationBar) {
        navigationBar.setCenterTitle2(title);
    }

    @Override
    public void setListener() {

    }

    @JavascriptInterface
    public void jumpToGradeRank() {
        //跳转到成绩排名
        launchActivityFromRight(StudyRankActivity.class);
        // A missing appInfo gives "", which takes the newer-page branch.
        String appId = appInfo == null ? "" : appInfo.getAppId();
        if ("gradeReport".equals(appId)) {//老的V1页面
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.studyReportRankings);
            StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.studyReportRankings);
        } else {
            // On the newer page, only user type "1" counts an event, and other users record
            // nothing here.
            if ("1".equals(AppConfig2.currentUser.getUserType())) {
                StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.studyReport2Rank2Point);
            }
        }
    }

    @JavascriptInterface
    public void jumpToScore() {
        //跳转到成绩列表
        String appId = appInfo == null ? "" : appInfo.getAppId();
        if ("gradeReport".equals(appId)) {//老的V1页面
            // "gradeReport" opens the version1 ScoreListActivity without counting an event. Every
            // other case opens the version2 list and counts studyReport2Grade2.
            launchActivityFromRight(ScoreListActivity.class);
        } else {
            launchActivityFromRight(com.pelnevel.android.lyyd.report.module.score.version2.ScoreListActivity.class);
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.studyReport2Grade2);
        }
    }

    @Override
    public void retry() {
        // The loading view comes back first, then loadGradeInfo is requested again.
        showLoadingView();
        loadData();
    }

    @Override
    public String getPageName() {
        // Like the methods above, a null appInfo counts as the newer page.
        return appInfo != null && "gradeReport".equals(appInfo.getAppId()) ? "study_report" : "study_report2";
    }
}
