/*
 * Turns the grade rank response into a message on the presenter's handler. On success it sends
 * what 2 with a RankReportResult holding the response's html entry; on failure it logs the error
 * and sends what 3 with the error text.
 */
package com.pelnevel.android.lyyd.report.module.report.studyreport.data;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;

import java.util.Map;

/**
 * 成绩排名回调
 */
class RankReportCallback implements MapCallback {
    final GradeReportPresenter presenter;

    RankReportCallback(GradeReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errorMsg) {
        LogUtils.logInfo(getClass(), errorMsg);
        presenter
                .sendHandlerMessageWhat(presenter.handler, 3, errorMsg);
    }

    @Override
    public void onSuccess(Map<String, Object> map) {
        RankReportResult result = new RankReportResult();
        String html = JsonUtils.getMapString(map, "html");
        result.setHtml(html);
        presenter
                .sendHandlerMessageWhat(presenter.handler, 2, result);
    }
}
