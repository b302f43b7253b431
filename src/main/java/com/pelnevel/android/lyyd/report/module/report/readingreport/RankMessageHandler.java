/*
 * Applies reading-rank results to ReadingRankActivity on the thread whose looper this handler was
 * created with. Code 2 with a result rewrites its HTML, loads it into the activity's WebView and
 * shows the content. Code 2 without a result shows the empty view, and code 3 shows the network
 * error. Other codes do nothing here.
 */
package com.pelnevel.android.lyyd.report.module.report.readingreport;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.module.report.ReportUtil;
import com.pelnevel.android.lyyd.report.module.report.readingreport.data.RankResult;

/**
 * 阅读排行数据的消息处理
 */
class RankMessageHandler extends Handler {
    final ReadingRankActivity activity;

    RankMessageHandler(ReadingRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                if (msg.obj != null) {
                    // The cast assumes code 2 always carries a RankResult; any other type would
                    // throw ClassCastException.
                    RankResult data = (RankResult) msg.obj;
                    // The HTML is passed through ReportUtil.resolveLibPaths and stored back in the
                    // result, so the WebView gets the rewritten text.
                    data.setHtml(ReportUtil.resolveLibPaths(data.getHtml()));
                    activity.mWebView.loadDataWithBaseURL(null, data.getHtml(), "text/html", "utf-8", null);
                    activity.showContentView();
                } else {
                    activity.showDefaultEmptyView();
                }
                break;

            case 3:
                activity.showDefaultNetworkError();
                break;
            default:
                break;
        }

        super.handleMessage(msg);
    }
}
