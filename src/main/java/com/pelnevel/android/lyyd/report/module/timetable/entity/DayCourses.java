/*
 * Pairs a day number with its list of courses. The day is a boxed Integer, so both fields stay
 * null until they are set.
 */
package com.pelnevel.android.lyyd.report.module.timetable.entity;

import java.util.List;

/**
 * 某天对应的课程
 */
public class DayCourses {

    private Integer day;
    private List<Course> courses;

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public List<Course> getCourses() {
        return courses;
    }
}
