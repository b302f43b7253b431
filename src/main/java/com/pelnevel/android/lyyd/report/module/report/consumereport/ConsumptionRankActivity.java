/*
 * Shows last week's consumption ranking as an HTML page in a WebView and lets the user share it.
 * initViews configures the WebView, exposes the activity to page script as ybgConsumeReport,
 * creates the loader with the shared handler and requests the ranking. RankActivityHandler then
 * loads the returned HTML or shows the empty or network-error view. The share button goes through
 * RankShareClickListener to requestShare, and the share result comes back to the same handler
 * under separate message codes. Page script calls the @JavascriptInterface methods to count events
 * or open a user's detail page.
 */
package com.pelnevel.android.lyyd.report.module.report.consumereport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.utils.IntentNavigator;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.main.my.dialog.PrivacySettingsDialog;
import com.pelnevel.android.lyyd.report.module.report.ReportPresenter;
import com.pelnevel.android.lyyd.report.module.report.consumereport.data.ConsumeReportLoader;
import com.pelnevel.android.lyyd.report.module.web.CustomWebViewClient;

import java.util.HashMap;

/**
 * 描述:消费排行
 */
public class ConsumptionRankActivity extends BaseFragmentActivity {
    /**
     * 分享按钮
     */
    private ImageView shareButton;


    @Bind(R.id.common_rl_wv)
    WebView mWebView;

    /**
     * Created with the activity, so it is bound to the thread that builds the activity. The loader
     * and the share presenter are both given this one handler, which tells ranking results (codes
     * 2 and 3) apart from share results (codes 0 and 1).
     */
    Handler handler = new RankActivityHandler(this);

    /**
     * Created in initViews, and both requestRankData and retry depend on it already being set.
     */
    private ConsumeReportLoader loader;


    @Override
    protected int getLayoutId() {
        return R.layout.common_wv_rl;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        navigationBarHelper.setCenterTitle2(getString(R.string.last_week_consumption));
        navigationBarHelper.setRightButtonImage(R.drawable.share);
        shareButton = navigationBarHelper.getRightButton();
    }

    @Override
    public void setListener() {
        shareButton.setOnClickListener(new RankShareClickListener(this));
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initViews() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.addJavascriptInterface(this, "ybgConsumeReport");
        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());

        loader = new ConsumeReportLoader(context, handler);
        requestRankData();
        showLoadingView();
        // This is the same user-type test that getPageName uses. Type "1" records rank2_consume,
        // and any other type, null included, records last_week_consume.
        if ("1".equals(AppConfig2.currentUser.getUserType())) {
            StatisticAnalysisUtil.countKeyEvent2(context, "rank2_consume");
            StatisticAnalysisUtil.recordTimedEvent("rank2_consume");
        } else {
            StatisticAnalysisUtil.countKeyEvent2(context, "last_week_consume");
            StatisticAnalysisUtil.recordTimedEvent("last_week_consume");
        }
        showOneCardGuideIfNeeded();
    }

    private void showOneCardGuideIfNeeded() {
        // The dialog shows only when the first-show preference for key oneCardRank reports true,
        // and the flag update comes right after it is shown.
        if (UserPreferenceUtils.getOneAppIsFirstShow2(context, "oneCardRank")) {
            new PrivacySettingsDialog(context).show();
            UserPreferenceUtils.updateRankFlags(context, false);
        }
    }

    /**
     * Sends the screen width in pixels as a string and a fixed height of "1". On a 1080-pixel-wide
     * display the map is widgetWidth="1080", widgetHeight="1".
     */
    private void requestRankData() {
        HashMap<String, Object> rankMap = new HashMap<>();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        rankMap.put("widgetWidth", String.valueOf(width));
        rankMap.put("widgetHeight", "1");
        loader.loadConsumeRank(rankMap);
    }

    @Override
    public void retry() {
        showLoadingView();
        requestRankData();
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        return "1".equals(AppConfig2.currentUser.getUserType()) ? "rank2_consume" : "last_week_consume";
    }

    @JavascriptInterface
    public void switchToMajorList() {
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.consumeRank2Major);
    }

    @JavascriptInterface
    public void switchToClassList() {
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.consumeRank2Class);
    }

    /**
     * Navigates only when isSelect is exactly the string "true". Any other value, such as "false"
     * or null, shows the no_user toast instead, and the click event is counted either way.
     */
    @JavascriptInterface
    public void jumpToUser(String studentCode, String name, String gender, String isSelect) {
        if ("true".equals(isSelect))
            IntentNavigator.jumpToUserDetail(context, studentCode, AppConfig2.currentUser.getSchoolId(), gender);
        else ToastUtils.showMsgIfTopActivity(context, getString(R.string.no_user));
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.consumeRank2Someone);
    }

    /**
     * Package-private so that RankShareClickListener can start a share. Each call makes a new
     * presenter that submits type ConsumeRank, and its result reaches the handler's share cases.
     */
    final void requestShare() {
        HashMap<String, Object> shareMap = new HashMap<>();
        shareMap.put("type", "ConsumeRank");
        ReportPresenter r = new ReportPresenter(context, handler);
        r.submit(shareMap);
    }
}
