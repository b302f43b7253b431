/*
 * Opens the share window for the current light app, taking the title, text and image path from its
 * params. It also records two analytics events when the app id is endOfTermReport.
 */
package com.pelnevel.android.lyyd.report.module.main.apps;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

/**
 * 轻应用页面标题栏分享
 */
class ShareClickListener implements View.OnClickListener {

    final LightAppActivity activity;

    ShareClickListener(LightAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The shared link is the app URL plus "?userID=" and the encoded user id. The image is the
        // school base URL, then '/', then the image param, so a missing image param leaves only
        // the base URL with a trailing slash.
        ShareUtil
                .showShareWindowWithImage(
                        activity.context,
                        activity.getParam("title"),
                        activity.getParam("content"),
                        activity.lightApp.getUrl() + "?userID="
                                + AppConfig2.currentUser.getUseridencode(),
                        SchoolUrls.getBaseUrl() + "/" + activity.getParam("image"),
                        null,
                        "AppRecommend");

        if ("endOfTermReport".equals(activity.lightApp.getAppId())) {
            StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.finalReportShare);
            StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.finalReportShare);
        }
    }
}
