/*
 * Starts the three consumption report requests. In each load method, ConsumeRequestFactory builds
 * a request from the caller's parameters. The request then goes to the inherited requestMap
 * together with a callback bound to this loader. The callbacks report through this loader's
 * handler with paired codes, success first: 0/1 for the report, 2/3 for the ranking and 4/5 for
 * the statistics.
 */
package com.pelnevel.android.lyyd.report.module.report.consumereport.data;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;

import java.util.HashMap;

/**
 * 消费报表加载器 方便调用器调用的方法的封装
 *
 */
public class ConsumeReportLoader extends HttpRequester {

    /**
     * All three load methods share this one factory.
     */
    private ConsumeRequestFactory requestFactory = new ConsumeRequestFactory();

    public ConsumeReportLoader(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * 获取消费报表
     *
     * @param params
     */
    public void loadConsumeReport(HashMap<String, Object> params) {
        // 调用消费报表接口
        HttpRequest request = requestFactory.buildConsumeReportRequest(params);
        // The factory writes session key, user ID and user type into params, so the caller's map
        // is changed by this call.
        requestMap(request, new ConsumeReportCallback(this));
    }

    /**
     * 获取消费排名
     *
     * @param params
     */
    public void loadConsumeRank(HashMap<String, Object> params) {
        // 调用消费排名接口
        HttpRequest request = requestFactory.buildConsumeRankRequest(params);
        // Results arrive on the handler given to the constructor, as code 2 on success and code 3
        // on failure.
        requestMap(request, new ConsumeRankCallback(this));
    }

    /**
     * 获取消费统计
     *
     * @param params
     */
    public void loadConsumeStatistics(HashMap<String, Object> params) {
        // 调用消费统计接口
        HttpRequest request = requestFactory.buildConsumeStatisticsRequest(params);
        requestMap(request, new ConsumeStatisticsCallback(this));
    }

}
