/*
 * Builds the HttpRequest for the school list. Only the URL is set, from buildUrl with
 * ServiceType.LIANYI and "schools". The three overrides give ServiceUrlBuilder fixed module,
 * submodule and API names.
 */
package com.pelnevel.android.lyyd.report.demo.school;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

class SchoolApiConfig extends ServiceUrlBuilder {
    /**
     * 构建学校列表请求
     */
    public HttpRequest buildSchoolRequest() {
        HttpRequest request = new HttpRequest();
        // Params are left unset here, and HttpRequester later adds its common device and location
        // params before sending.
        request.setUrl(buildUrl(ServiceType.LIANYI, "schools"));
        return request;
    }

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
        return "common";
    }

}
