/*
 * Serializable holder for a grade's display name and start year. Both are kept as strings exactly
 * as set and stay null until assigned.
 */
package com.pelnevel.android.lyyd.report.module.timetable.entity;

import java.io.Serializable;

/**
 * 年级
 */
public class Grade implements Serializable {

    private String gradeName;
    private String gradeStartYear;

    public String getGradeName() {
        return gradeName;
    }

    public String getGradeStartYear() {
        return gradeStartYear;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setGradeStartYear(String gradeStartYear) {
        this.gradeStartYear = gradeStartYear;
    }
}
