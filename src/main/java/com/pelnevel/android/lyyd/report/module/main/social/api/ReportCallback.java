/*
 * Passes on the outcome of a report request: 96303091 with no payload on success, ignoring the
 * response body, or the error text under 96303092 on failure. No local data changes.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;

import java.util.Map;

class ReportCallback implements MapCallback {

    final PostActionPresenter presenter;

    ReportCallback(PostActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errorMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 96303092, errorMsg);
    }

    @Override
    public void onSuccess(Map<String, Object> dataMap) {
        presenter.sendHandlerMessageWhat(presenter.handler, 96303091, null);
    }
}
