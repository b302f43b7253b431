package com.pelnevel.android.lyyd.report.module.timetable.entity;

public class TermInfo {

    private String name;
    private int index;
    /**
     * Defaults to 15 weeks until set.
     */
    private int weekCount = 15;

    public String getName() {
        return name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setWeekCount(int weekCount) {
        this.weekCount = weekCount;
    }

    public int getWeekCount() {
        return weekCount;
    }
}
