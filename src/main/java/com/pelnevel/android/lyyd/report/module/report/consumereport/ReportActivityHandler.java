/*
 * Turns consumption-report load results into screen state for ConsumptionReportActivity. Code 0
 * with data loads the rewritten HTML into the WebView and shows it, and code 0 without data shows
 * the empty view. Code 1 shows the network-error view.
 */
package com.pelnevel.android.lyyd.report.module.report.consumereport;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.module.report.ReportUtil;
import com.pelnevel.android.lyyd.report.module.report.consumereport.data.ConsumeReportData;

class ReportActivityHandler extends Handler {
    final ConsumptionReportActivity activity;

    ReportActivityHandler(ConsumptionReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // 加载消费报告单 成功
                // msg.obj must be a ConsumeReportData when present, because any other type fails
                // the cast.
                if (msg.obj != null) {
                    ConsumeReportData reportData = (ConsumeReportData) msg.obj;
                    reportData.setHtml(ReportUtil.resolveLibPaths(reportData.getHtml()));
                    activity.mWebView.loadDataWithBaseURL(null, reportData.getHtml(), "text/html", "utf-8", null);
                    activity.showContentView();
                } else {
                    activity.showDefaultEmptyView();
                }
                break;
            case 1: // 加载消费报告单 失败
                activity.showDefaultNetworkError();
                break;
        }
        super.handleMessage(msg);
    }
}
