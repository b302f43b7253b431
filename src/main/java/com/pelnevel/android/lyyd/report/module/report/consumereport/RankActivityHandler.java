/*
 * Routes ranking-load and share results back to ConsumptionRankActivity on the handler's thread.
 * Codes 2 and 3 come from the ranking load, and codes 0 and 1 come from sharing. Any other code
 * only reaches the base handler.
 */
package com.pelnevel.android.lyyd.report.module.report.consumereport;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.report.ReportUtil;
import com.pelnevel.android.lyyd.report.module.report.consumereport.data.ConsumeRankData;

class RankActivityHandler extends Handler {
    final ConsumptionRankActivity activity;

    RankActivityHandler(ConsumptionRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2: // 加载排行榜 成功
                if (msg.obj != null) {
                    ConsumeRankData rankData = (ConsumeRankData) msg.obj;
                    // Library paths in the HTML are rewritten before loading, and the rewritten
                    // text is stored back on the data object. The null base URL gives the page no
                    // origin to resolve relative links against.
                    rankData.setHtml(ReportUtil.resolveLibPaths(rankData.getHtml()));
                    activity.mWebView.loadDataWithBaseURL(null, rankData.getHtml(), "text/html", "utf-8", null);
                    activity.showContentView();
                } else {
                    activity.showDefaultEmptyView();
                }
                break;
            case 3: // 加载排行榜 失败
                activity.showDefaultNetworkError();
                break;
            case 0: // 分享 成功
                LoadingDialogUtil.dismiss();
                // A null url gets the same share-error toast as code 1, and the loading dialog
                // shown by the click listener is dismissed first in both cases.
                if (msg.obj != null) {
                    String url = (String) msg.obj;
                    ReportUtil.shareReport(activity.context, activity.handler, url, "快来看看上周我们学校的土豪排行榜", "来自" + AppConfig2.currentUser.getSchoolName() + "-消费排行");
                } else {
                    ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.share_error_please_try_again));
                }
                break;
            case 1: // 分享 失败
                LoadingDialogUtil.dismiss();
                ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.share_error_please_try_again));
                break;
        }
        super.handleMessage(msg);
    }
}
