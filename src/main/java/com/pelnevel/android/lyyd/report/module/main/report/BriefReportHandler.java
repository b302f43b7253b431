/*
 * Applies loader results to BriefReportFragment on the handler's thread. Report messages load HTML
 * into the WebView and cache it, or fall back to the cached copy on failure. Picture messages set
 * the school banner image. Every message, matched or not, ends the pull-to-refresh spinner.
 */
package com.pelnevel.android.lyyd.report.module.main.report;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.login.model.PictureInfo;
import com.pelnevel.android.lyyd.report.module.report.ReportUtil;

class BriefReportHandler extends Handler {
    final BriefReportFragment fragment;

    BriefReportHandler(BriefReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Report loaded: obj is the HTML string, and empty or null means the user has no
            // report. An empty result leaves reportHtml empty, so a later failure still falls back
            // to the saved copy.
            case 245109454:
                fragment.reportHtml = (String) msg.obj;
                if (!TextUtils.isEmpty(fragment.reportHtml)) {
                    // The rewritten text is what gets stored in reportHtml and saved to
                    // preferences.
                    fragment.reportHtml = ReportUtil.resolveLibPaths(fragment.reportHtml);
                    // With a null base URL, WebView gives the page an about:blank origin.
                    fragment.webView.loadDataWithBaseURL(null, fragment.reportHtml, "text/html", "utf-8", null);
                    fragment.showContentView();
                    // 将简要报告内容保存到SharedPreference
                    UserPreferenceUtils.updateBriefReportData2(fragment.activity, fragment.reportHtml);
                } else {
                    /*
                     * 此用户暂无报告数据
                     */
                    fragment.showEmptyView3(R.drawable.no_report, fragment
                            .getString(R.string.no_report));
                }
                break;
            case 245109455:
                // 显示报告失败，尝试读取本地保存的报告
                if (TextUtils.isEmpty(fragment.reportHtml)) {
                    fragment.reportHtml = UserPreferenceUtils.getBriefReportData2(fragment.activity);
                    if (!TextUtils.isEmpty(fragment.reportHtml)) {
                        // The cached copy is shown as saved, without another resolveLibPaths pass,
                        // because it was stored after rewriting.
                        fragment.webView.loadDataWithBaseURL(null, fragment.reportHtml, "text/html", "utf-8", null);
                        fragment.showContentView();
                    } else {
                        fragment.showDefaultNetworkError();
                    }
                } else {
                    ToastUtils.showMsgIfTopActivity(fragment.activity, fragment.activity.getString(R.string.network_or_service_error));
                }
                break;
            case 156797:
                PictureInfo info = (PictureInfo) msg.obj;
                // A null PictureInfo, like the failure case, displays an empty URL, leaving the
                // fallback image to bannerOptions.
                if (info != null) {
                    ImageHelper.displayImage(info.getPicture(), fragment.schoolBanner, fragment.bannerOptions);
                } else {
                    ImageHelper.displayImage("", fragment.schoolBanner, fragment.bannerOptions);
                }
                break;
            case 156798:
                ImageHelper.displayImage("", fragment.schoolBanner, fragment.bannerOptions);
                break;
            default:
                break;
        }
        // Runs for every message, including unknown codes, so any loader reply stops the spinner.
        fragment.refreshLayout.setRefreshing(false);
        super.handleMessage(msg);
    }
}
