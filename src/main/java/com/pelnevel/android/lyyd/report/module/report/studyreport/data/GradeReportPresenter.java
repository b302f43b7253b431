/*
 * Loads data for the study report screens. Each load method has GradeReportApi build a request and
 * passes it to the inherited requestMap, together with a callback that replies through this
 * presenter's handler. The three loads differ in endpoint and in the message codes their callbacks
 * send: 0 and 1 for grade info, 2 and 3 for grade rank, 4 and 5 for class rank.
 */
package com.pelnevel.android.lyyd.report.module.report.studyreport.data;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;

import java.util.HashMap;

/**
 * 成绩报表辅助类
 */
public class GradeReportPresenter extends HttpRequester {
    private GradeReportApi api = new GradeReportApi();

    public GradeReportPresenter(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * 加载成绩报表信息
     */
    public void loadGradeInfo(HashMap<String, Object> cacheMap) {
        HttpRequest request = api.buildGradeInfoRequest(cacheMap);
        // A new callback is made for each call; it keeps this presenter so the reply reaches its
        // handler.
        requestMap(request, new GradeReportCallback(this));
    }

    /**
     * 加载成绩排名
     */
    public void loadGradeRank(HashMap<String, Object> cacheMap) {
        HttpRequest request = api.buildGradeRankRequest(cacheMap);
        requestMap(request, new RankReportCallback(this));
    }

    /**
     * 加载班级综合排名
     */
    public void loadSumClassRank(HashMap<String, Object> cacheMap) {
        HttpRequest request = api.buildSumClassRankRequest(cacheMap);
        requestMap(request, new SumRankReportCallback(this));
    }
}
