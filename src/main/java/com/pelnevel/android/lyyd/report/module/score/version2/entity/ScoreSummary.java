/*
 * Top of the score entity tree: academic year, semester, course and teacher names, and the
 * ScoreItem groups. Each group holds ScoreInfo entries that in turn carry FailInfo and RankInfo
 * lists. It only stores values and has no validation or derived state.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.entity;

import java.util.List;

public class ScoreSummary {

    private String academicYear;
    private String courseName;
    private String teacherName;
    private String semester;
    private List<ScoreItem> groups;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setGroups(List<ScoreItem> groups) {
        this.groups = groups;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public String getAcademicYear() {
        return academicYear;
    }

    public void setAcademicYear(String academicYear) {
        this.academicYear = academicYear;
    }

    public List<ScoreItem> getGroups() {
        return groups;
    }
}
