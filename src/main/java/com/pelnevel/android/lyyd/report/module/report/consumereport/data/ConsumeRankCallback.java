/*
 * Turns the result of the consumption ranking request into a handler message for the loader. On
 * success it copies the response map's "html" entry into a new ConsumeRankData and sends it with
 * code 2. On failure it logs the text and sends it with code 3. These codes keep it apart from the
 * report (0, 1) and statistics (4, 5) callbacks, which use the same handler.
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
class ConsumeRankCallback implements MapCallback {
    /**
     * The loader whose handler and sendHandlerMessageWhat carry every outcome of this callback.
     */
    final ConsumeReportLoader presenter;

    /**
     * 构造方法
     *
     * @param myPresenter
     */
    ConsumeRankCallback(ConsumeReportLoader myPresenter) {
        presenter = myPresenter;
    }

    /**
     * 失败处理
     */
    @Override
    public void onFailure(String message) {
        LogUtils.logInfo(getClass(), message);
        presenter.sendHandlerMessageWhat(presenter.handler, 3, message);
    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess(Map<String, Object> data) {
        // 解析请求后的数据
        ConsumeRankData consumeRankData = new ConsumeRankData();
        consumeRankData.setHtml(JsonUtils.getMapString(data, "html"));
        // A ConsumeRankData is sent on every success, whatever the html lookup returned.
        presenter.sendHandlerMessageWhat(presenter.handler, 2, consumeRankData);
    }
}
