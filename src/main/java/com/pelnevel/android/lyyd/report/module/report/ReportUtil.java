/*
 * Static helpers for report pages. One rewrites placeholder tokens in report HTML into local asset
 * URLs so a WebView can load bundled scripts. The other builds the public share link for a report
 * and opens the share window with it.
 */
package com.pelnevel.android.lyyd.report.module.report;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil;

public class ReportUtil {

    /**
     * 处理Html的静态资源引用
     *
     * @param html
     * @return
     */
    public static String resolveLibPaths(String html) {
        if (html != null) {
            String replaceText = html.replaceAll("LIB_JQUERY", "file:///android_asset/jquery-1.8.3.min.js");
            // LIB_HIGHCHART_MORE must be replaced before LIB_HIGHCHART, or the shorter token would
            // match inside the longer one and leave a stray _MORE after the asset URL.
            replaceText = replaceText.replaceAll("LIB_HIGHCHART_MORE", "file:///android_asset/highcharts-more.js");
            replaceText = replaceText.replaceAll("LIB_HIGHCHART", "file:///android_asset/highcharts.js");
            replaceText = replaceText.replaceAll("LIB_BOOTSTRAP", "file:///android_asset/bootstrap.min.js");
            replaceText = replaceText.replaceAll("LIB_BOOTCSS_JQUERY", "file:///android_asset/jquery-1.11.2-jquery.min.js");

            return replaceText;
        } else {
            // Null input comes back as null, with no replacement attempted.
            return html;
        }
    }

    /**
     * 分享报表
     *
     * @param context
     * @param handler
     * @param reportId
     * @param title
     * @param content
     */
    public static void shareReport(Context context, Handler handler, String reportId, String title, String content) {
        String url = SchoolUrls.getServiceBaseUrl();
        // For reportId r1 the link is the service base URL followed by
        // /mobileapi/service/share/report/r1, the same path that ReportRequest's API name
        // addresses.
        String shareUrl = url + "/mobileapi/service/share/report/" + reportId;

        ShareUtil.showShareWindow2(context, title, content, shareUrl, new ShareCallback(), "ConsumeRank");
    }
}
