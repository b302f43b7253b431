/*
 * Handles the combined class rank response in the same way as the grade rank callback, but sends
 * code 4 on success and 5 on failure. Its success payload is also a RankReportResult, so handler
 * code must tell the two rank replies apart by message code, not by payload type.
 */
package com.pelnevel.android.lyyd.report.module.report.studyreport.data;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;

import java.util.Map;

/**
 * 班级综合排名回调
 */
class SumRankReportCallback implements MapCallback {
    final GradeReportPresenter presenter;

    SumRankReportCallback(GradeReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errorMsg) {
        LogUtils.logInfo(getClass(), errorMsg);
        presenter
                .sendHandlerMessageWhat(presenter.handler, 5, errorMsg);
    }

    @Override
    public void onSuccess(Map<String, Object> map) {
        RankReportResult result = new RankReportResult();
        String html = JsonUtils.getMapString(map, "html");
        result.setHtml(html);
        presenter
                .sendHandlerMessageWhat(presenter.handler, 4, result);
    }
}
