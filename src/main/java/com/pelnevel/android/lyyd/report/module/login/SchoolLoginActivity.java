/*
 * Hosts a school login web page in a WebView and turns a successful web login into an app login.
 * initViews turns JavaScript on, registers the ybgSchoolLogin bridge, clears cache and cookies,
 * loads SchoolUrls.getLoginUrl() and then creates LoginRepository with the handler. When the page
 * calls onLoginSuccess, the token is stored and passed to loginRepository.login. Reloads go
 * through the refresh button's listener, which a tap triggers and which retry and onRestart also
 * trigger.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.login.data.LoginRepository;

/**
 * 学校登录
 */
public class SchoolLoginActivity extends BaseFragmentActivity {
    /**
     * Token from the most recent web login. It stays empty until the page reports success.
     */
    String loginToken = "";
    /**
     * Created at the end of initViews with this activity's handler.
     */
    LoginRepository loginRepository;
    @Bind(R.id.common_rl_wv)
    WebView mWebView;
    // 导航栏
    private View refreshButton;
    private TextView actionTextView;

    /**
     * When true, onRestart reloads once through the refresh button and then resets this flag.
     */
    boolean needRefresh = false;
    /**
     * Passed to LoginRepository when initViews creates it.
     */
    Handler handler = new SchoolLoginHandler(this);
    //--------------------------- override ---------------------------
    @Override
    protected int getLayoutId() {
        return R.layout.common_wv_rl;
    }

    @Override
    public String getPageName() {
        return "login";
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBar) {
        navigationBar.setLeftButtonImage(-1);
        navigationBar.setLeftTitle2(getString(R.string.choose_school));
        navigationBar.setCenterTitle2(getString(R.string.login));
        navigationBar.setRightButtonImage(R.drawable.score_refresh_icon);
        // setListener, retry and onRestart all use these two views, which stay null until this
        // method has run.
        refreshButton = navigationBar.getRightButton();
        actionTextView = navigationBar.getLeftTitle();
        // getDimensionPixelSize already returns pixels, so the unit is COMPLEX_UNIT_PX and the
        // size is not scaled a second time.
        actionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_3));
    }

    @Override
    public void initViews() {
        // An optional toastMsg extra on the starting intent is shown once on entry; a null or
        // empty extra is ignored.
        String toastMsg = getIntent().getStringExtra("toastMsg");
        if (!TextUtils.isEmpty(toastMsg)) {
            ToastUtils.showMsgIfTopActivity(context, toastMsg);
        }
        WebSettings settings = mWebView.getSettings();
        // Together with clearWebCache below, disabling the cache makes each visit load the login
        // page fresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript must be on for the page to call the ybgSchoolLogin bridge.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // 与js交互类
        mWebView.addJavascriptInterface(new JsLoginBridge(), "ybgSchoolLogin");
        mWebView.setWebChromeClient(new WebChromeClient());
        // Page navigation events go to SchoolLoginWebViewClient, which is given this activity.
        mWebView.setWebViewClient(new SchoolLoginWebViewClient(this));
        // 清理缓存
        clearWebCache(SchoolUrls.getLoginUrl());
        // 加载
        mWebView.loadUrl(SchoolUrls.getLoginUrl());
        // The repository is created only after the page load has started; the bridge's
        // onLoginSuccess uses it.
        loginRepository = new LoginRepository(context,handler);
    }

    @Override
    public void setListener() {
        // 点击选择学校Text
        actionTextView.setOnClickListener(new ChooseSchoolClickListener2(this));
        //判断学校
        if (TextUtils.isEmpty(AppConfig2.currentUser.getSchoolId())) {
            // Without a school id, the user is sent to ChooseSchoolActivity, with this class's
            // simple name passed as lastActivityName.
            Intent intent = new Intent(context,ChooseSchoolActivity.class);
            intent.putExtra("lastActivityName",getClass().getSimpleName());
            jumpToActivityFromRight(intent);
        }
        // 重新加载
        refreshButton.setOnClickListener(new ReloadWebViewClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // JavaScript is switched off and the WebView destroyed before the base onDestroy runs.
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back sends the whole task to the background instead of finishing this screen.
                // Returning true below marks the key as handled.
                moveTaskToBack(true);
                break;

            default:
                return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads at most once per time the flag is set, because the flag is cleared right after
        // the click.
        if (needRefresh) {
            refreshButton.performClick();
            needRefresh = false;
        }
    }

    @Override
    public void retry() {
        // Retry goes through the refresh button's click listener instead of reloading the WebView
        // directly.
        refreshButton.performClick();
    }

    //--------------------------- private ---------------------------

    private void clearWebCache(String url) {
        // Passing true also deletes the cached files on disk, not only the in-memory cache.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes cookies already stored while still accepting new ones; the url argument is not
        // used.
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
    }
    //--------------------------- inner ---------------------------
    private final class JsLoginBridge {

        /**
         * 认证登录成功，保存token并登录
         */
        @JavascriptInterface
        public void onLoginSuccess(String token) {
            // Called by page script under the ybgSchoolLogin name. The token is kept in
            // loginToken, the loading dialog is dismissed, and the token is passed to login with a
            // null second argument.
            loginToken = token;
            LoadingDialogUtil.dismiss();
            loginRepository.login(token,null);
        }
    }
}
