/*
 * Turns consumption-summary load results into screen state for ConsumptionStatisticsActivity. Code
 * 4 with data loads the rewritten HTML into the WebView and shows it, and code 4 without data
 * shows the empty view. Code 5 shows the network-error view.
 */
package com.pelnevel.android.lyyd.report.module.report.consumereport;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.module.report.ReportUtil;
import com.pelnevel.android.lyyd.report.module.report.consumereport.data.ConsumeStatisticsData;

class StatisticsActivityHandler extends Handler {
    final ConsumptionStatisticsActivity activity;

    StatisticsActivityHandler(ConsumptionStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4: // 加载消费汇总 成功
                // msg.obj must be a ConsumeStatisticsData when present, because any other type
                // fails the cast.
                if (msg.obj != null) {
                    ConsumeStatisticsData statisticsData = (ConsumeStatisticsData) msg.obj;
                    statisticsData.setHtml(ReportUtil.resolveLibPaths(statisticsData.getHtml()));
                    activity.mWebView.loadDataWithBaseURL(null, statisticsData.getHtml(), "text/html", "utf-8", null);
                    activity.showContentView();
                } else {
                    activity.showDefaultEmptyView();
                }
                break;
            case 5: // 加载消费汇总 失败
                activity.showDefaultNetworkError();
                break;
        }
        super.handleMessage(msg);
    }
}
