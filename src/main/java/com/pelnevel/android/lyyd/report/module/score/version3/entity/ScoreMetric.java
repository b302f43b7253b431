/*
 * Two strings with plain accessors and no checks; a count stored in key is text, so summing or
 * charting it needs the reader to parse it.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.entity;

/**
 * 成绩区间分布中的一项：key 为人数，value 为区间。
 */
public class ScoreMetric {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
