package com.pelnevel.android.lyyd.report.module.common.url;

/**
 * @desc URL组成部分
 */
public interface UrlParts {

    /**
     * 获取模块名
     */
    String getModuleName();

    /**
     * 获取子模块名
     */
    String getSubModuleName();

    /**
     * 获取接口名
     */
    String getApiName();
}
