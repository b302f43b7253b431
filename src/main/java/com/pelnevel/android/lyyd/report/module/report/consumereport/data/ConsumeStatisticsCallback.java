/*
 * Turns the result of the consumption statistics request into a handler message for the loader. On
 * success it copies the response map's "html" entry into a new ConsumeStatisticsData and sends it
 * with code 4. On failure it logs the text and sends it with code 5. Report and ranking use codes
 * 0 to 3 on the same handler.
 */
package com.pelnevel.android.lyyd.report.module.report.consumereport.data;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;

import java.util.Map;

/**
 * 请求的后处理
 *
 */
class ConsumeStatisticsCallback implements MapCallback {
    /**
     * The loader whose handler receives codes 4 and 5 from this callback.
     */
    final ConsumeReportLoader presenter;

    /**
     * 构造方法
     *
     * @param myPresenter
     */
    ConsumeStatisticsCallback(ConsumeReportLoader myPresenter) {
        presenter = myPresenter;
    }

    /**
     * 失败处理
     */
    @Override
    public void onFailure(String message) {
        LogUtils.logInfo(getClass(), message);
        presenter.sendHandlerMessageWhat(presenter.handler, 5, message);
    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess(Map<String, Object> data) {
        // 解析请求后的数据
        ConsumeStatisticsData consumeStatisticsData = new ConsumeStatisticsData();
        consumeStatisticsData.setHtml(JsonUtils.getMapString(data, "html"));
        // Code 4 is sent on every success, whatever the html lookup returned.
        presenter.sendHandlerMessageWhat(presenter.handler, 4, consumeStatisticsData);
    }
}
