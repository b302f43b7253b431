/*
 * Carries the HTML body of a consumption ranking response from ConsumeRankCallback to whatever
 * handles message code 2.
 */
package com.pelnevel.android.lyyd.report.module.report.consumereport.data;

/**
 * 消费排名数据实体
 *
 */
public class ConsumeRankData {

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
