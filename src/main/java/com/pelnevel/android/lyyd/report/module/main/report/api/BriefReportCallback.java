/*
 * Passes the result of the brief report request to the presenter's handler. On success it sends
 * the "html" string from the response map, and on failure it sends the error message. Each outcome
 * uses its own message code.
 */
package com.pelnevel.android.lyyd.report.module.main.report.api;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;

import java.util.Map;

class BriefReportCallback implements MapCallback {
    final BriefReportPresenter presenter;

    BriefReportCallback(BriefReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Map<String, Object> responseDate) {
        // Only the "html" entry of the response reaches the handler; other keys are dropped.
        String briefReport = JsonUtils.getMapString(responseDate, "html");
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 245109454, briefReport);
    }

    @Override
    public void onFailure(String errorMsg) {
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 245109455, errorMsg);
    }
}
