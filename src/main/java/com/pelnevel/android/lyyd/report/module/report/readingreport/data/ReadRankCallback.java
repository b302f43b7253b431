/*
 * Turns a reading-ranking response into a message on the presenter's handler. On success it wraps
 * the map's "html" entry in a RankResult and sends code 2. On failure it logs the text and sends
 * it with code 3. ReadingReportPresenter creates one per loadReadRank call.
 */
package com.pelnevel.android.lyyd.report.module.report.readingreport.data;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;

import java.util.Map;

class ReadRankCallback implements MapCallback {
    final ReadingReportPresenter presenter;

    ReadRankCallback(ReadingReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String obj) {
        LogUtils.logInfo(getClass(), obj);
        // The failure text itself becomes the message object, so the receiver gets a String here
        // and a RankResult on code 2.
        presenter.sendHandlerMessageWhat(presenter.handler, 3, obj);
    }

    @Override
    public void onSuccess(Map<String, Object> response) {
        RankResult result = new RankResult();
        result.setHtml(JsonUtils.getMapString(response, "html"));
        presenter.sendHandlerMessageWhat(presenter.handler, 2, result);
    }
}
