/*
 * Turns the grade info response into a message on the presenter's handler. On success it sends
 * what 0 with a GradeReportResult; on failure it sends what 1 with the error text.
 */
package com.pelnevel.android.lyyd.report.module.report.studyreport.data;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;

import java.util.Map;

/**
 * 成绩单回调
 */
class GradeReportCallback implements MapCallback {
    final GradeReportPresenter presenter;

    GradeReportCallback(GradeReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errorMsg) {
        // The error is logged under this class before it is forwarded.
        LogUtils.logInfo(getClass(), errorMsg);
        presenter
                .sendHandlerMessageWhat(presenter.handler, 1, errorMsg);
    }

    @Override
    public void onSuccess(Map<String, Object> map) {
        GradeReportResult result = new GradeReportResult();
        // Only the html entry of the response map is kept; every other entry is dropped.
        String html = JsonUtils.getMapString(map, "html");
        result.setHtml(html);
        presenter
                .sendHandlerMessageWhat(presenter.handler, 0, result);
    }
}
