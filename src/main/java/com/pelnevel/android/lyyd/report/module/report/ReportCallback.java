/*
 * Relays the result of a report registration to the presenter's handler. Message what 0 carries
 * the uuid string from the response map, and what 1 carries the error message.
 */
package com.pelnevel.android.lyyd.report.module.report;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;

import java.util.Map;

/**
 * <报表注册回调>
 *
 */
class ReportCallback implements MapCallback {

    private ReportPresenter presenter;

    ReportCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 1, errMsg);
    }

    @Override
    public void onSuccess(Map<String, Object> data) {
        // Only the uuid key is read, and every other response field is dropped.
        String uuid = JsonUtils.getMapString(data, "uuid");
        presenter.sendHandlerMessageWhat(presenter.handler, 0, uuid);
    }
}
