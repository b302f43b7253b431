/*
 * Starts loading the brief report. It builds the request from a single reused BriefReportRequest
 * and sends it through the inherited requestMap, with a callback that posts the outcome to this
 * presenter's handler.
 */
package com.pelnevel.android.lyyd.report.module.main.report.api;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;

public class BriefReportPresenter extends HttpRequester {
    private BriefReportRequest request = new BriefReportRequest();

    public BriefReportPresenter(Context context, Handler handler) {
        super(context, handler);
    }

    public void loadBriefReport() {
        this.requestMap(request.buildRequest(), new BriefReportCallback(this));
    }
}
