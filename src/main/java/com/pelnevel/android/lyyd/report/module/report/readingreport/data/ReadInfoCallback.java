/*
 * Turns a reading-info response into a message on the presenter's handler. On success it wraps the
 * map's "html" entry in an InfoResult and sends code 0. On failure it logs the text and sends it
 * with code 1. ReadingReportPresenter creates one per loadReadInfo call.
 */
package com.pelnevel.android.lyyd.report.module.report.readingreport.data;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;

import java.util.Map;

class ReadInfoCallback implements MapCallback {
    final ReadingReportPresenter presenter;

    ReadInfoCallback(ReadingReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String obj) {
        LogUtils.logInfo(getClass(), obj);
        // The failure text itself becomes the message object, so the receiver gets a String here
        // and an InfoResult on code 0.
        presenter.sendHandlerMessageWhat(presenter.handler, 1, obj);
    }

    @Override
    public void onSuccess(Map<String, Object> response) {
        InfoResult result = new InfoResult();
        result.setHtml(JsonUtils.getMapString(response, "html"));
        presenter.sendHandlerMessageWhat(presenter.handler, 0, result);
    }
}
