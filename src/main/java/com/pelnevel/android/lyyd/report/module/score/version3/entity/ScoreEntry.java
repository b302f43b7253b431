package com.pelnevel.android.lyyd.report.module.score.version3.entity;

/**
 * 刮刮卡所需的一门成绩：学年、学期、专业排名文本（courseCode），以及所在学期分组的下标 index 与行号 total。
 */
public class ScoreEntry {
    private String schoolYear;
    private String semester;
    private String courseCode;
    private int index;
    private int total;
    private ScoreInfo scoreInfo;

    public String getSchoolYear() {
        return schoolYear;
    }

    public void setSchoolYear(String schoolYear) {
        this.schoolYear = schoolYear;
    }

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ScoreInfo getScoreInfo() {
        return scoreInfo;
    }

    public void setScoreInfo(ScoreInfo scoreInfo) {
        this.scoreInfo = scoreInfo;
    }
}
