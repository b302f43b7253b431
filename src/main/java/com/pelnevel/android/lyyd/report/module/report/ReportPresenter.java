/*
 * Submits a report registration. submit has ReportRequest add the user fields to the caller's map
 * and sends it through the inherited requestMap. ReportCallback then turns the response into
 * handler message 0 or 1.
 */
package com.pelnevel.android.lyyd.report.module.report;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;

import java.util.HashMap;

public class ReportPresenter extends HttpRequester{

    private ReportRequest request;

    public ReportPresenter(Context context, Handler handler) {
        super(context, handler);
        request = new ReportRequest();
    }

    public void submit(HashMap<String, Object> params) {
        HttpRequest request2 = request.buildRegisterRequest(params);
        requestMap(request2, new ReportCallback(this));
    }
}
