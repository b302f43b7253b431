/*
 * Holds one reading-ranking response's HTML text, which stays null until set.
 */
package com.pelnevel.android.lyyd.report.module.report.readingreport.data;

public class RankResult {
    private String html = null;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
