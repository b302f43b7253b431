/*
 * Holds the three display strings of a like result, written and read through plain accessors;
 * nothing is parsed or checked, so a count or student number stays text and a field never set
 * reads as null.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.entity;

/**
 * 点赞操作的结果：title 为点赞数，subtitle 为状态，footer 为被点赞人的学号。
 */
public class ScoreHeader {
    private String title;
    private String subtitle;
    private String footer;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }
}
