/*
 * Builds the HTTP requests for the consumption report, ranking and statistics calls. The three
 * overrides give module, sub-module and API names to the inherited buildUrl. Each build method
 * adds ServiceType.SCHOOL and its own operation name to form the URL. Each build method also adds
 * the current user's school session key, user ID and user type to the caller's map, which then
 * becomes the request parameters. AppConfig2.currentUser must therefore be set first.
 */
package com.pelnevel.android.lyyd.report.module.report.consumereport.data;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

/**
 * 消费报表请求对象的生成工厂
 *
 */
class ConsumeRequestFactory extends ServiceUrlBuilder {

    /**
     * Fixed for every request here; only the operation name passed to buildUrl differs.
     */
    @Override
    public String getModuleName() {
        return "mobileapi";
    }

    @Override
    public String getSubModuleName() {
        return "service";
    }

    @Override
    public String getApiName() {
        return "oneCardReport";
    }

    /**
     * 构建消费报表请求
     *
     * @param params
     * @return
     */
    public HttpRequest buildConsumeReportRequest(HashMap<String, Object> params) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "get-ConsumeReport"));
        // These puts write into the caller's map and replace any existing values under the same
        // keys. For example, a caller-supplied userID is overwritten by the current user's.
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        request.setParams(params);
        return request;
    }

    /**
     * 构建消费排名请求
     *
     * @param params
     * @return
     */
    public HttpRequest buildConsumeRankRequest(HashMap<String, Object> params) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "get-ConsumeRank"));
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        request.setParams(params);
        return request;
    }

    /**
     * 构建消费统计请求
     *
     * @param params
     * @return
     */
    public HttpRequest buildConsumeStatisticsRequest(HashMap<String, Object> params) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "get-ConsumeStatistics"));
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        request.setParams(params);
        return request;
    }
}
