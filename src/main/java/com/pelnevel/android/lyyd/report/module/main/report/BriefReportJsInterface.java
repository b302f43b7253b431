/*
 * Bridge methods called from the brief report page's scripts. Each opens an app section by key
 * through JsBridgeNavigator and records an analytics event.
 */
package com.pelnevel.android.lyyd.report.module.main.report;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.pelnevel.android.lyyd.report.module.common.JsBridgeNavigator;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

public class BriefReportJsInterface extends JsBridgeNavigator {

    public BriefReportJsInterface(Context context) {
        super(context);
    }

    /**
     * On API 17 and later, only methods annotated like this are callable from page scripts.
     */
    @JavascriptInterface
    public void jumpToConsumeReport() {
        jumpToBaseApp("oneCard");
        StatisticAnalysisUtil.countKeyEvent2(context,
                StatisticAnalysisUtil.informConsume);
    }

    @JavascriptInterface
    public void jumpToCourses() {
        jumpToBaseApp("schedule");
        StatisticAnalysisUtil.countKeyEvent2(context,
                StatisticAnalysisUtil.informCourse);
        // Only the course jump also starts a timed event under the same key.
        StatisticAnalysisUtil.recordTimedEvent(
                StatisticAnalysisUtil.informCourse);
    }
}
