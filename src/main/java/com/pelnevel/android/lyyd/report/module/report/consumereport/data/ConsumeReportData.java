/*
 * Carries the HTML body of a consumption report response from ConsumeReportCallback to whatever
 * handles message code 0.
 */
package com.pelnevel.android.lyyd.report.module.report.consumereport.data;

/**
 * 消费报表数据实体类
 *
 */
public class ConsumeReportData {

    /**
     * Stays null until setHtml is called.
     */
    private String html = null;

    /**
     * 获取html
     *
     * @return
     */
    public String getHtml() {
        return html;
    }

    /**
     * 设置html
     *
     * @param html
     */
    public void setHtml(String html) {
        this.html = html;
    }

}
