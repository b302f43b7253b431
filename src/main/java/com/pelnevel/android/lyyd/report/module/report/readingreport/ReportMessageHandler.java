/*
 * Applies reading-report results to ReadingReportActivity on the thread whose looper this handler
 * was created with. Code 0 with a result rewrites its HTML, loads it into the WebView and shows
 * the content. Code 0 without a result shows the empty view, code 1 shows the network error, and
 * other codes are ignored.
 */
package com.pelnevel.android.lyyd.report.module.report.readingreport;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.module.report.ReportUtil;
import com.pelnevel.android.lyyd.report.module.report.readingreport.data.InfoResult;

/**
 * 阅读报表数据的消息处理
 *
 */
class ReportMessageHandler extends Handler {
    final ReadingReportActivity activity;

    ReportMessageHandler(ReadingReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (msg.obj != null) {
                    // The cast assumes code 0 always carries an InfoResult; any other type would
                    // throw ClassCastException.
                    InfoResult data = (InfoResult) msg.obj;
                    // The rewritten HTML is stored back in the result before the WebView loads it.
                    data.setHtml(ReportUtil.resolveLibPaths(data.getHtml()));
                    activity.mWebView.loadDataWithBaseURL(null, data.getHtml(), "text/html", "utf-8", null);
                    activity.showContentView();
                } else {
                    activity.showDefaultEmptyView();
                }
                break;
            case 1:
                activity.showDefaultNetworkError();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
