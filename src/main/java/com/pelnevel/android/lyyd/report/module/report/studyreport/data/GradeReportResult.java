/*
 * Holds the html string from a grade info response; it is null until setHtml is called.
 */
package com.pelnevel.android.lyyd.report.module.report.studyreport.data;

/**
 * 成绩单结果
 */
public class GradeReportResult {
    private String html = null;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
