/*
 * Shows the reading ranking as HTML in a WebView and lets page scripts call back into the
 * activity. initViews sets up the WebView and exposes the activity to JavaScript as
 * ybgReadingReport. It then creates a ReadingReportPresenter bound to RankMessageHandler and
 * starts the request. Later the handler replaces the loading view with content, an empty view or a
 * network error. The page name and analytics events depend on whether the user's type is "1".
 */
package com.pelnevel.android.lyyd.report.module.report.readingreport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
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
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.main.my.dialog.PrivacySettingsDialog;
import com.pelnevel.android.lyyd.report.module.report.readingreport.data.ReadingReportPresenter;
import com.pelnevel.android.lyyd.report.module.web.CustomWebViewClient;

import java.util.HashMap;

/**
 * 阅读报表排行榜页面Activity
 */
public class ReadingRankActivity extends BaseFragmentActivity {

	/**
	 * Filled in by ReadingRankActivity$$ViewBinder and written to by RankMessageHandler when a
	 * result arrives.
	 */
	@Bind(R.id.common_rl_wv)
	WebView mWebView;
	private ReadingReportPresenter reportLoader;
	/**
	 * Created while the activity is constructed, so it uses that thread's looper; initViews hands
	 * it to the presenter.
	 */
	Handler handler = new RankMessageHandler(this);

	
	/**
	 * 首次进来显示提示窗
	 */
	private void showRankTipIfNeeded() {
		// The dialog appears only when the stored "readRank" first-show flag is true;
		// updateRankFlags is then called with false.
		boolean isFirstRead = UserPreferenceUtils.getOneAppIsFirstShow2(context, "readRank");
		if (isFirstRead) {
			new PrivacySettingsDialog(context).show();
			UserPreferenceUtils.updateRankFlags(context, false);
		}

	}

	private void loadRankData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Sends the default display's width in pixels as a string, for example "1080", while
		// widgetHeight is always "1".
		params.put("widgetWidth", String.valueOf(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()));
		params.put("widgetHeight", "1");
		// reportLoader is assigned in initViews, so this call is only valid after that.
		reportLoader.loadReadRank(params);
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
		// A user type of exactly "1" gives rank2_read; any other value, including null, gives
		// rank_read.
		if ("1".equals(AppConfig2.currentUser.getUserType())) {
			return "rank2_read";
		}

		else {
			return "rank_read";
		}
	}

	@Override
	public void initNavigationBar(NavigationBarHelper navigationBar) {
		navigationBar.setCenterTitle2(getString(R.string.reading_rank));
	}

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	@Override
	public void initViews() {
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// JavaScript is enabled so that page scripts can reach the @JavascriptInterface methods
		// below through this name.
		mWebView.addJavascriptInterface(this, "ybgReadingReport");
		mWebView.setWebViewClient(new CustomWebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient());
		// The presenter must exist before loadRankData, which calls it; results come back through
		// handler.
		reportLoader = new ReadingReportPresenter(context,handler);
		loadRankData();
		// The loading view stays up until the handler shows content, the empty view or the error.
		showLoadingView();
		if ("1".equals(AppConfig2.currentUser.getUserType())) {
			StatisticAnalysisUtil.countKeyEvent2(context, "rank2_read");
			StatisticAnalysisUtil.recordTimedEvent("rank2_read");
		}

		else {
			StatisticAnalysisUtil.countKeyEvent2(context, "rank_read");
			StatisticAnalysisUtil.recordTimedEvent("rank_read");
		}

		showRankTipIfNeeded();

	}

	@Override
	public void retry() {
		showLoadingView();
		loadRankData();
	}

	@Override
	public void setListener() {
	}

	/**
	 * Called from page JavaScript on a WebView thread, not the main thread; it only counts an
	 * analytics event.
	 */
	@JavascriptInterface
	public void switchToClassList() {
		StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.readingRank2Class);
	}

	
	@JavascriptInterface
	public void switchToMajorList(){
		StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.readingRank2Major);
	}
	
	/**
	 * 跳转到用户页面
	 */
	@JavascriptInterface
	public void jumpToUser(String userId, String mobile, String userType, String hasUser) {
		// hasUser arrives as a string, and only exactly "true" opens the user detail; the event
		// below is counted either way.
		if ("true".equals(hasUser)) {
			IntentNavigator.jumpToUserDetail(context, userId, AppConfig2.currentUser.getSchoolId(), userType);
		}

		else {
			ToastUtils.showMsgIfTopActivity(context, getString(R.string.no_user));
		}

		StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.readingRank2Someone);

	}
}
