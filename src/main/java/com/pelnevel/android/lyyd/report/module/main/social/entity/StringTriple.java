/*
 * Mutable holder of three Strings with plain getters and setters. All three start null and the
 * setters do no checks, so any slot may hold null or empty text.
 */
package com.pelnevel.android.lyyd.report.module.main.social.entity;

public class StringTriple {
    private String first;
    private String second;
    private String third;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }
}
