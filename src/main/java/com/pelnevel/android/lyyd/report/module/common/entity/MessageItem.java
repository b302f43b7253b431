/*
 * Plain mutable holder for a message's title, content, URL and extra strings; every field starts
 * null and each setter stores its value as given without checks.
 */
package com.pelnevel.android.lyyd.report.module.common.entity;

/**
 * 消息
 * 
 */
public class MessageItem {

    private String title;

    private String content;

    private String url;

    private String extra;

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
