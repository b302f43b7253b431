/*
 * Holds one finished exam as filled by HadExamListCallback, with plain getters and setters over
 * eight string fields, each starting as null. Unlike ComingExamInfo, it is not Serializable, and
 * it carries no exam type, lx or time fields.
 */
package com.pelnevel.android.lyyd.report.module.examination.data;

public class FinishExamInfo {
    /**
     * Filled from the xh key. The field has a setter but no getter, so nothing shown reads it
     * back.
     */
    private String studentID = null;
    private String schoolYear = null;
    private String term = null;
    private String courseName = null;
    private String startTime = null;
    private String endTime = null;
    private String place = null;
    /**
     * Filled from the zwh key, the same key ComingExamListCallback uses for its seat number.
     */
    private String seatNum = null;

    public String getSchoolYear() {
        return this.schoolYear;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getTerm() {
        return this.term;
    }

    public void setSchoolYear(String schoolYear) {
        this.schoolYear = schoolYear;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPlace() {
        return this.place;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSeatNum() {
        return this.seatNum;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }
}
