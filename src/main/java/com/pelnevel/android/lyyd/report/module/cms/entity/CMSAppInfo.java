/*
 * Plain holder for one CMS application's descriptive strings (url, name, id, icon), filled and
 * read through accessors; the list screen hands an instance to the article loader with each page
 * request.
 */
package com.pelnevel.android.lyyd.report.module.cms.entity;

/**
 * cms应用信息
 */
public class CMSAppInfo {
    private String url;
    private String name;
    private String id;
    private String icon;

    public String getUrl() {
        return id;
    }

    public void setUrl(String id) {
        this.id = id;
    }

    public String getId() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setId(String url) {
        this.url = url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
