/*
 * Serializable holder of one app entry's id, name, description, icon URL, order value, supported
 * version and AppType, read and written only through plain getters and setters. Subclasses fix the
 * type by passing it to the one-argument constructor. The no-argument constructor keeps the
 * BASE_APP default.
 */
package com.pelnevel.android.lyyd.report.module.main.apps.entity;

import java.io.Serializable;

public class AppInfo implements Serializable {

    private AppType appType = AppType.BASE_APP;//应用的类型，初始化为BASE_APP，子类中按各自类型设置

    /**
     * 应用ID
     */
    private String appId;

    /**
     * 应用描述
     */
    private String appDescription;

    /**
     * 应用名字
     */
    private String appName;

    /**
     * 应用图标url
     */
    private String iconUrl;

    /**
     * 与排序有关的优先级
     */
    private String orderId;

    /**
     * 支持的版本号
     */
    private String supportVersion;

    /**
     * CMSApp and LightApp call this to stamp their type at construction; a null argument replaces
     * the BASE_APP default with null.
     */
    public AppInfo(AppType appType) {
        this.appType = appType;
    }

    public AppInfo() {
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public AppType getAppType() {
        return appType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSupportVersion() {
        return supportVersion;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Lets the type change after construction, so getAppType() need not match the runtime
     * subclass.
     */
    public void setAppType(AppType appType) {
        this.appType = appType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSupportVersion(String supportVersion) {
        this.supportVersion = supportVersion;
    }
}
