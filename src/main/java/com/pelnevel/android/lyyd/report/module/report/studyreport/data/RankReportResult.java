/*
 * Holds the html string from a rank response; both rank callbacks fill it, and it is null until
 * set.
 */
package com.pelnevel.android.lyyd.report.module.report.studyreport.data;

/**
 * 成绩排名 结果
 */
public class RankReportResult {
    private String html = null;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
