/*
 * Maps each week pattern to a string ID. "1" and "2" are the same codes CourseListAdapter checks
 * on Course.singleOrDoubleWeek.
 */
package com.pelnevel.android.lyyd.report.module.timetable.entity;

/**
 * 单双周
 */
public enum OddEvenWeek {

    ALL_WEEK("0"),     // 整周
    ALL_ODD_WEEK("1"), // 单周
    ALL_EVEN_WEEK("2"), // 双周
    MESS_WEEK("3");    // 混周

    private String weekId;

    OddEvenWeek(String weekId) {
        this.weekId = weekId;
    }

    public String getWeekId() {
        return weekId;
    }
}
