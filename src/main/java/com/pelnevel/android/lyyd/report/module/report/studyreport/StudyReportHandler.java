/*
 * Turns result messages for StudyReportActivity into view changes. Code 0 with a GradeReportResult
 * has its HTML passed through ReportUtil.resolveLibPaths and loaded into the WebView. Code 0
 * without an object shows the empty view, and code 1 shows the network error view. Other codes
 * change nothing before the base handler runs.
 */
package com.pelnevel.android.lyyd.report.module.report.studyreport;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.module.report.ReportUtil;
import com.pelnevel.android.lyyd.report.module.report.studyreport.data.GradeReportResult;

class StudyReportHandler extends Handler {
    final StudyReportActivity activity;

    StudyReportHandler(StudyReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (msg.obj != null) {
                    GradeReportResult result = (GradeReportResult) msg.obj;
                    // The HTML is rewritten in place on the result object before loading.
                    result.setHtml(ReportUtil.resolveLibPaths(result.getHtml()));
                    activity.mWebView.loadDataWithBaseURL(null, result.getHtml(), "text/html", "utf-8", null);
                    activity.showContentView();
                } else {
                    activity.showDefaultEmptyView();
                }
                break;

            case 1:
                activity.showDefaultNetworkError();
                break;
        }
        super.handleMessage(msg);
    }
}
