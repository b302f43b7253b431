/*
 * An AppInfo fixed to LIGHT_APP at construction that adds the URL to open, the request type for
 * that URL and its request parameters. All three are stored as plain strings, with no parsing or
 * checking in this class.
 */
package com.pelnevel.android.lyyd.report.module.main.apps.entity;

public class LightApp extends AppInfo{

    /**
     * 访问的URL地址
     */
    private String url;

    /**
     * 访问URL的请求类型
     */
    private String urlRequestType;

    /**
     * 远程访问url时的请求参数
     */
    private String params;


    public LightApp() {
        super(AppType.LIGHT_APP);
    }

    public String getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlRequestType() {
        return urlRequestType;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlRequestType(String urlRequestType) {
        this.urlRequestType = urlRequestType;
    }
}
