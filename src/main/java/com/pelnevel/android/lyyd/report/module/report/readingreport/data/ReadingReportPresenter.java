/*
 * Starts the two reading-report loads. Each method builds its request with ReadingApi and passes
 * it to the inherited requestMap with a new callback. The callback posts the outcome to the
 * handler given at construction: codes 0 and 1 for reading info, codes 2 and 3 for ranking.
 */
package com.pelnevel.android.lyyd.report.module.report.readingreport.data;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;

import java.util.HashMap;

/**
 * 阅读报告Presenter
 */
public class ReadingReportPresenter extends HttpRequester {
    private ReadingApi api;

    public ReadingReportPresenter(Context context, Handler handler) {
        super(context, handler);
        api = new ReadingApi();
    }

    public void loadReadInfo(HashMap<String, Object> params) {
        HttpRequest request = api.buildReadInfoRequest(params);
        requestMap(request, new ReadInfoCallback(this));
    }

    public void loadReadRank(HashMap<String, Object> params) {
        HttpRequest request = api.buildReadRankRequest(params);
        requestMap(request, new ReadRankCallback(this));
    }
}
