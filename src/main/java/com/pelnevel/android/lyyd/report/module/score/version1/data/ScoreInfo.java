package com.pelnevel.android.lyyd.report.module.score.version1.data;

import java.io.Serializable;

/**
 * One course's scores as the grade list sends them; all values are kept as the strings received.
 * Serializable so that it can travel in an Intent extra.
 */
public class ScoreInfo implements Serializable {
    private String courseName;
    private String courseType;
    private String credit;
    private String midtermGrade;
    private String usualGrade;
    private String finalGrade;
    private String makeUpGrade;
    private String overallGrade;
    private String GPA;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getMidtermGrade() {
        return midtermGrade;
    }

    public void setMidtermGrade(String midtermGrade) {
        this.midtermGrade = midtermGrade;
    }

    public String getUsualGrade() {
        return usualGrade;
    }

    public void setUsualGrade(String usualGrade) {
        this.usualGrade = usualGrade;
    }

    public String getFinalGrade() {
        return finalGrade;
    }

    public void setFinalGrade(String finalGrade) {
        this.finalGrade = finalGrade;
    }

    public String getMakeUpGrade() {
        return makeUpGrade;
    }

    public void setMakeUpGrade(String makeUpGrade) {
        this.makeUpGrade = makeUpGrade;
    }

    public String getOverallGrade() {
        return overallGrade;
    }

    public void setOverallGrade(String overallGrade) {
        this.overallGrade = overallGrade;
    }

    public String getGPA() {
        return GPA;
    }

    public void setGPA(String GPA) {
        this.GPA = GPA;
    }
}
