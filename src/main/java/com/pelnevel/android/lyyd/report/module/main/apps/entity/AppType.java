package com.pelnevel.android.lyyd.report.module.main.apps.entity;

/**
 * APP类型
 */
public enum AppType {

    /**
     * Default type for a plain AppInfo.
     */
    BASE_APP,//原生应用

    LIGHT_APP,//轻应用

    CMS_APP;//CMS应用

}
