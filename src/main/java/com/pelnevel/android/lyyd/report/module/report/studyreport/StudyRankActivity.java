/*
 * Shows a grade ranking page that arrives as server HTML in a WebView. initViews reads the "xn"
 * and "xq" extras and sets up the WebView, exposing this activity to page script as
 * "ybgStudyReport". It then asks GradeReportPresenter for a summary ranking or a ranking for the
 * given xn and xq. StudyRankHandler receives the answer and loads it. Page script calls back into
 * the @JavascriptInterface methods to count events or open a user's detail page, and retry repeats
 * the same request.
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
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.utils.IntentNavigator;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.report.studyreport.data.GradeReportPresenter;
import com.pelnevel.android.lyyd.report.module.web.CustomWebViewClient;

import java.util.HashMap;

/**
 * 成绩排名
 */
public class StudyRankActivity extends BaseFragmentActivity {
    /**
     * Package-visible so StudyRankActivity$$ViewBinder and StudyRankHandler can set and use it.
     */
    @Bind(R.id.common_rl_wv)
    WebView mWebView;
    private GradeReportPresenter presenter;
    /**
     * These hold the extras after initViews, and either may become null there. TextUtils.isEmpty
     * treats null like "", so a missing extra behaves like an empty one in loadData and
     * initNavigationBar.
     */
    private String schoolYear = "", term = "";

    /**
     * Created on the main thread with the activity, so its messages run there, after initViews has
     * returned.
     */
    Handler handler = new StudyRankHandler(this);

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initViews() {
        schoolYear = (String) getIntent().getSerializableExtra("xn");
        term = (String) getIntent().getSerializableExtra("xq");

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page script can call the @JavascriptInterface methods below through this name.
        mWebView.addJavascriptInterface(this, "ybgStudyReport");
        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        this.presenter = new GradeReportPresenter(context, handler);
        // presenter must exist before loadData. The result is handled on this handler only after
        // initViews returns, so the loading view shown next is in place before the content or
        // error view replaces it.
        loadData();

        showLoadingView();
        // User type "1" counts and times the visit as "rank2_point", and every other type as
        // "point_rank". getPageName makes the same choice.
        if ("1".equals(AppConfig2.currentUser.getUserType())) {
            StatisticAnalysisUtil.countKeyEvent2(context, "rank2_point");
            StatisticAnalysisUtil.recordTimedEvent("rank2_point");
        } else {
            StatisticAnalysisUtil.countKeyEvent2(context, "point_rank");
            StatisticAnalysisUtil.recordTimedEvent("point_rank");
        }
    }

    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        // The width is the default display's pixel width, sent as a string, while widgetHeight is
        // always "1".
        params.put("widgetWidth", String.valueOf(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()));
        params.put("widgetHeight", "1");
        // Neither value set leads to loadSumClassRank with only the size entries. xn "A" with no
        // xq sends xn "A" alone to loadGradeRank. With only xq set, xn is still put, holding its
        // empty or null value.
        if (TextUtils.isEmpty(schoolYear) && TextUtils.isEmpty(term)) {
            presenter.loadSumClassRank(params);//综合排名
        } else {
            if (!TextUtils.isEmpty(term)) {
                params.put("xq", term);
            }
            params.put("xn", schoolYear);
            presenter.loadGradeRank(params);
        }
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
        // The title follows the same cases as loadData: the plain title when both are empty, a
        // format with xn and xq when xq is set, and otherwise a format with xn alone.
        if (TextUtils.isEmpty(schoolYear) && TextUtils.isEmpty(term)) {
            navigationBar.setCenterTitle2(getString(R.string.grade_rank));
        } else if (!TextUtils.isEmpty(term)) {
            navigationBar.setCenterTitle2(getString(R.string.grade_rank_xn_xq, schoolYear, term));
        } else {
            navigationBar.setCenterTitle2(getString(R.string.grade_rank_xn, schoolYear));
        }
    }

    @Override
    public void setListener() {

    }

    @JavascriptInterface
    public void switchToClassList() {
        //切换到班级排名
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.studyRank2Class);
    }

    @JavascriptInterface
    public void switchToMajorList() {
        //切换到专业排名
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.studyRank2Major);
    }

    @JavascriptInterface
    public void jumpToUser(String userID, String userType, String userName, String isEventHandle) {
        // The detail page opens, with the current user's school id, only when isEventHandle is
        // exactly "true". Anything else, including null, shows the no-user toast. The event is
        // counted in both cases.
        if ("true".equals(isEventHandle)) {
            IntentNavigator.jumpToUserDetail(context, userID, AppConfig2.currentUser.getSchoolId(), userName);
        } else {
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.no_user));
        }
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.studyRank2Someone);
    }

    @Override
    public void retry() {
        // The loading view comes back first, then the same request is rebuilt from the current xn
        // and xq.
        showLoadingView();
        loadData();
    }

    @Override
    public String getPageName() {
        return "1".equals(AppConfig2.currentUser.getUserType()) ? "rank2_point" : "point_rank";
    }
}
