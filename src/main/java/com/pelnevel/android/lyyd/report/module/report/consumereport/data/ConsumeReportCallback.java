/*
 * Turns the result of the consumption report request into a handler message for the loader. On
 * success it wraps the response map's "html" entry in a ConsumeReportData and sends it with code
 * 0. On failure it logs the text and sends it with code 1. Ranking uses codes 2 and 3 and
 * statistics uses 4 and 5 on the same handler.
 */
package com.pelnevel.android.lyyd.report.module.report.consumereport.data;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;

import java.util.Map;

/**
 * 消费报表请求的后处理
 *
 */
class ConsumeReportCallback implements MapCallback {
    /**
     * The loader that supplies both the target handler and the send method for each result.
     */
    final ConsumeReportLoader presenter;

    /**
     * 构造方法
     *
     * @param consumeReportLoader
     */
    ConsumeReportCallback(ConsumeReportLoader consumeReportLoader) {
        presenter = consumeReportLoader;
    }

    /**
     * 失败处理
     */
    @Override
    public void onFailure(String message) {
        LogUtils.logInfo(getClass(), message);
        presenter.sendHandlerMessageWhat(presenter.handler, 1, message);
    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess(Map<String, Object> data) {
        // 解析请求后的数据
        ConsumeReportData row = new ConsumeReportData();
        row.setHtml(JsonUtils.getMapString(data, "html"));
        // Code 0 is sent on every success, even if the map had no html entry.
        presenter.sendHandlerMessageWhat(presenter.handler, 0, row);
    }
}
