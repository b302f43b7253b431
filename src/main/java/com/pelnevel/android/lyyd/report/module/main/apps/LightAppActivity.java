/*
 * Shows one light app inside a WebView: a web page described by a LightApp passed in the intent,
 * loaded with JavaScript on, the ybgLightApp bridge attached and no cache. initViews reads the
 * intent extras and loads the page. loadAppUrl builds a GET or POST request with the current
 * user's values placed into the params. LightAppWebViewClient appends every followed link to
 * urlHistory, and onBackPressed walks that list backwards before leaving. The navigation bar
 * supplies the back button and the title view, and a share button appears when the params hold
 * isShare=1.
 */
package com.pelnevel.android.lyyd.report.module.main.apps;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.util.UrlUtil;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.LightApp;
import com.pelnevel.android.lyyd.report.module.main.report.BriefReportJsInterface;

import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

public class LightAppActivity extends BaseFragmentActivity {
    @Bind(R.id.common_rl_wv)
    WebView mWebView;

    /**
     * Set from the intent in initViews and may be null. When it is null, the page shows the
     * network error and a generic title.
     */
    LightApp lightApp;
    //是否需要更新navigation bar的标题
    boolean needUpdateTitle = false;
    //是否一键返回
    private boolean oneKeyReturn = false;

    TextView titleView;
    private View backButton;

    /**
     * Holds the URLs the web client let the WebView follow, oldest first; onBackPressed pops them
     * from the end.
     */
    ArrayList<String> urlHistory = new ArrayList<>();

    /**
     * 替换参数中的userID、userType等占位符
     */
    private String replaceParams(String oriParams) {
        // Example: with user id 42 and user type 2, "id=${userID}&t=${userType}" becomes
        // "id=42&t=2". An empty or null string is returned as is.
        if (!TextUtils.isEmpty(oriParams)) {
            LogUtils.logWarn(getClass(), "before replace params = " + oriParams);
            oriParams = oriParams.replaceAll("\\$\\{userID\\}", AppConfig2.currentUser.getUserId())
                    .replaceAll("\\$\\{session_key\\}", AppConfig2.currentUser.getSchoolSessionKey())
                    .replaceAll("\\$\\{xxdm\\}", AppConfig2.currentUser.getSchoolId())
                    .replaceAll("\\$\\{userType\\}", AppConfig2.currentUser.getUserType());
            LogUtils.logWarn(getClass(), "params replaced");
        }
        return oriParams;
    }

    /**
     * 获取LightApp中的参数
     */
    final String getParam(String paramName) {
        String result = "";
        if (lightApp != null && !TextUtils.isEmpty(lightApp.getParams())) {
            // Pairs are scanned only when the params hold at least one '&', so a lone pair such as
            // "isShare=1" gives an empty string. Example: "a=1&isShare=1" returns "1" for isShare,
            // and the first matching name wins.
            if (lightApp.getParams().contains("&")) {
                String[] paramssArr = lightApp.getParams().split("&");
                for (int i = 0; i < paramssArr.length; i++) {
                    if (paramssArr[i].contains("=")) {
                        String[] nv = paramssArr[i].split("=");
                        // nv.length >= 2 skips pairs with an empty value such as "k=". In "a=b=c"
                        // only "b" is returned.
                        if (nv.length >= 2 && paramName.equals(nv[0])) {
                            result = nv[1];
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        // initNavigationBar also reads lightApp and its params, so it gets the app name and share
        // button only if this has already run.
        lightApp = (LightApp) getIntent().getSerializableExtra("appInfo");
        needUpdateTitle = getIntent().getBooleanExtra("isNeedUpdateNavigationBarTitle", false);
        oneKeyReturn = getIntent().getBooleanExtra("isOneKeyReturn", false);

        mWebView.addJavascriptInterface(new BriefReportJsInterface(this.context), "ybgLightApp");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不从缓存读取数据
        mWebView.setWebViewClient(new LightAppWebViewClient(this));

        loadAppUrl();
    }

    @Override
    public void setListener() {
        // backButton is assigned in initNavigationBar, so that method must run before this one
        // when one-key return is on.
        if (oneKeyReturn) {
            backButton.setOnClickListener(new BackClickListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Example: history [A, B, C] loads B and leaves [A, B]. History [A] reloads the app's
        // start URL and leaves an empty list. An empty history closes the activity normally.
        int urlCount = urlHistory.size();
        if (urlCount > 0) {
            if (urlCount > 1) {
                String preUrl = urlHistory.get(urlCount - 2);
                mWebView.loadUrl(preUrl);
            } else {
                loadAppUrl();
            }
            urlHistory.remove(urlCount - 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.destroy();
        super.onDestroy();
    }

    private void loadAppUrl() {
        if (lightApp != null) {
            // A relative URL is made absolute and written back into lightApp, so later reloads and
            // the share link use the absolute form.
            if (!UrlUtil.isNetworkUrl(lightApp.getUrl())) {
                lightApp.setUrl(UrlUtil.toAbsoluteUrl(lightApp.getUrl()));
            }

            // Only the exact lowercase string "post" selects POST. Any other or null request type
            // loads by GET with the params appended after '?'.
            if ("post".equals(lightApp.getUrlRequestType())) {
                if (!TextUtils.isEmpty(lightApp.getParams())) {
                    mWebView.postUrl(lightApp.getUrl(), EncodingUtils.getBytes(replaceParams(lightApp.getParams()), "base64"));
                } else {
                    mWebView.loadUrl(lightApp.getUrl());
                }
            } else {
                if (!TextUtils.isEmpty(lightApp.getParams())) {
                    mWebView.loadUrl(lightApp.getUrl() + "?" + replaceParams(lightApp.getParams()));
                } else {
                    mWebView.loadUrl(lightApp.getUrl());
                }
            }
        } else {
            showDefaultNetworkError();
        }
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBar) {
        backButton = navigationBar.getLeftButton();
        titleView = navigationBar.getCenterTitle();
        if (lightApp != null) {
            navigationBar.setCenterTitle2(lightApp.getAppName());
        } else {
            navigationBar.setCenterTitle2(getString(R.string.light_app));
        }

        //是否显示分享按钮
        final String isShare = getParam("isShare");
        if ("1".equals(isShare)) {
            navigationBar.setRightButtonImage(R.drawable.share);
            navigationBar.getRightButton().setOnClickListener(new ShareClickListener(this));
        }
    }

    @Override
    public String getPageName() {
        // Returns "light_app_<schoolId>_<appId>", with nothing after the last underscore when
        // there is no LightApp.
        return "light_app_" + AppConfig2.currentUser.getSchoolId() + "_"
                + (lightApp == null ? "" : lightApp.getAppId());
    }

    @Override protected int getLayoutId() {
        return R.layout.common_wv_rl;
    }

    @Override public void retry() {
        // Clears the shown page, reloads the current URL and switches from the error view back to
        // the content view.
        mWebView.clearView();
        mWebView.reload();
        showContentView();
    }
}
