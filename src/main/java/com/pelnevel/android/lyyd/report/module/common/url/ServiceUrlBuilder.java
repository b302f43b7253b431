/*
 * Builds service URLs by choosing a base address from the ServiceType and then joining the
 * subclass's UrlParts values and a route with slashes. For example, module "m", sub-module "s",
 * API "a" and route "list" on LIANYI give the base URL followed by "/m/s/a/list".
 */
package com.pelnevel.android.lyyd.report.module.common.url;

import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;

/**
 * @desc 服务地址构建者
 */
public abstract class ServiceUrlBuilder implements UrlParts {

    /**
     * 构建Url
     */
    protected String buildUrl(ServiceType serviceType, String route) {
        StringBuilder urlBuilder = new StringBuilder();
        switch (serviceType) {
            case LIANYI:
                //自有服务
                urlBuilder.append(SchoolUrls.getBaseUrl());
                break;
            case SCHOOL:
                //学校的服务
                urlBuilder.append(SchoolUrls.getServiceBaseUrl());
                break;
            default:
                //其他服务未实现
                return "";
        }

        urlBuilder.append("/" + getModuleName() + "/" + getSubModuleName() + "/" + getApiName() + "/" + route);

        return urlBuilder.toString();
    }
}
