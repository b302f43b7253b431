/*
 * Shows a web feedback form in a WebView under a normal navigation bar whose title comes from
 * resources. initViews sets up JavaScript, no caching, a script bridge and the custom clients,
 * then loads the form. The back key walks urlHistory before leaving the activity. Upload callbacks
 * held in uploadCallback or uploadCallbackArray are answered in onActivityResult, either with the
 * picked file or, when a successful result has no Intent, with the photo at cameraImagePath. retry
 * reloads the current page, and onDestroy tears the WebView down.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.main.apps.BackClickListener;
import com.pelnevel.android.lyyd.report.module.main.report.BriefReportJsInterface;

import java.io.File;
import java.util.ArrayList;

/**
 * 用户反馈
 */
public class FeebackActivity extends BaseFragmentActivity {

    @Bind(R.id.common_rl_wv)
    WebView mWebView;
    private TextView titleView;
    private View backButton;
    /**
     * Package-private, like uploadCallbackArray, so classes in this package can set them;
     * onActivityResult answers each one and then clears it.
     */
    ValueCallback<Uri> uploadCallback;  // 单文件上传回调
    ValueCallback<Uri[]> uploadCallbackArray;    // 多文件上传回调
    /**
     * Read only when a result is RESULT_OK with no Intent; it must be non-null then, since new
     * File(null) throws.
     */
    String cameraImagePath = null;
    private boolean showBackButton = true;
    /**
     * Treated by onBackPressed as a stack whose last entry is the current page.
     */
    ArrayList<String> urlHistory = new ArrayList<>();

    //用户反馈表单地址
    private void loadFeedbackForm() {
        mWebView.loadUrl("https://form.mikecrm.com/SyTuWd");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_wv_rl;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper instance) {
        backButton = instance.getLeftButton();
        titleView = instance.getCenterTitle();
        instance.setCenterTitle2(getString(R.string.feeback));
    }

    @Override
    public void retry() {
        // Clears the old content before reloading, then switches back to the content view.
        mWebView.clearView();
        mWebView.reload();
        showContentView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        // Page scripts reach a BriefReportJsInterface under the name ybgLightApp.
        mWebView.addJavascriptInterface(new BriefReportJsInterface(context), "ybgLightApp");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // LOAD_NO_CACHE makes each load fetch the page from the network.
        mWebView.getSettings().setCacheMode(mWebView.getSettings().LOAD_NO_CACHE);
        mWebView.setWebViewClient(new FeedbackWebViewClient(this));
        // Replaces the plain WebChromeClient set above, since a WebView keeps only the last chrome
        // client.
        mWebView.setWebChromeClient(new FeedbackChromeClient(this));
        loadFeedbackForm();
    }

    @Override
    public void setListener() {
        if (showBackButton) {
            //点击返回按钮
            backButton.setOnClickListener(new BackClickListener(this));
        }
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 answers the single-file callback; code 2 answers the multi-file one.
        if (requestCode == 1) {
            if (null == uploadCallback) return;

            // A cancelled result or a null Intent gives null here.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();

            /*
             * 当Intent返回为空时，手动组装拍照返回的Uri。
             */
            if (result == null && data == null && resultCode == Activity.RESULT_OK) {
                // Reached only on RESULT_OK with no Intent; if the file at cameraImagePath is
                // missing, result stays null.
                File cameraFile = new File(cameraImagePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // 更新相册
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }
            // Null is passed on cancel too, and the field is cleared so the callback is answered
            // only once.
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        }

        if (requestCode == 2) {
            if (null == uploadCallbackArray) return;

            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            /* 当Intent返回为空时，手动组装拍照返回的Uri。 */
            if (result == null && data == null && resultCode == Activity.RESULT_OK) {
                File cameraFile = new File(cameraImagePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // 更新相册
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }
            // The array callback gets an empty array rather than null when nothing was picked.
            if (result != null)
                uploadCallbackArray.onReceiveValue(new Uri[]{result});
            else
                uploadCallbackArray.onReceiveValue(new Uri[0]);
            uploadCallbackArray = null;
        }

    }

    @Override
    public void onBackPressed() {
        // Example: with history [a, b, c] the page loads b and c is dropped. With [a] the form
        // reloads and the list empties. With [] the activity handles back as usual.
        int size = urlHistory.size();
        if (size > 0) {
            if (size > 1) {
                String url = urlHistory.get(size - 2);
                mWebView.loadUrl(url);
            } else {
                loadFeedbackForm();
            }
            urlHistory.remove(size - 1);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        // JavaScript is switched off and the WebView destroyed before the base class finishes
        // teardown.
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.destroy();
        super.onDestroy();
    }
}
