/*
 * Turns result messages for StudyRankActivity into view changes. Codes 3 and 5 show the network
 * error view. Codes 2 and 4 are handled identically: they expect a RankReportResult, pass its HTML
 * through ReportUtil.resolveLibPaths and load it into the WebView, or show the empty view when no
 * object came. Other codes change nothing before the base handler runs.
 */
package com.pelnevel.android.lyyd.report.module.report.studyreport;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.module.report.ReportUtil;
import com.pelnevel.android.lyyd.report.module.report.studyreport.data.RankReportResult;

class StudyRankHandler extends Handler {
    final StudyRankActivity activity;

    StudyRankHandler(StudyRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                activity.showDefaultNetworkError();
                break;

            case 2:
                // A null object counts as an empty result rather than an error.
                if (msg.obj != null) {
                    RankReportResult result = (RankReportResult) msg.obj;
                    // The HTML is rewritten in place on the result object before it is loaded.
                    result.setHtml(ReportUtil.resolveLibPaths(result.getHtml()));
                    // With a null base URL the WebView loads the string as-is, in UTF-8.
                    activity.mWebView.loadDataWithBaseURL(null, result.getHtml(), "text/html", "utf-8", null);
                    activity.showContentView();
                } else {
                    activity.showDefaultEmptyView();
                }
                break;

            case 5:
                activity.showDefaultNetworkError();
                break;

            case 4:
                if (msg.obj != null) {
                    RankReportResult result = (RankReportResult) msg.obj;
                    result.setHtml(ReportUtil.resolveLibPaths(result.getHtml()));
                    activity.mWebView.loadDataWithBaseURL(null, result.getHtml(), "text/html", "utf-8", null);
                    activity.showContentView();
                } else {
                    activity.showDefaultEmptyView();
                }
                break;
        }
        super.handleMessage(msg);
    }
}
