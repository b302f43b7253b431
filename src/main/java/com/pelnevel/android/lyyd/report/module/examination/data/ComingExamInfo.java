/*
 * Holds one upcoming exam as filled by ComingExamListCallback, with plain getters and setters over
 * string fields and one int. It is Serializable so that the whole object can travel as an Intent
 * extra, as the slide edit action does. The listeners read courseName and examtype to delete an
 * exam, lx and time to decide on alarms, and examtype to choose the edit mode.
 */
package com.pelnevel.android.lyyd.report.module.examination.data;

import com.pelnevel.android.lyyd.report.module.examination.entity.BaseExamEntity;

import java.io.Serializable;

public class ComingExamInfo extends BaseExamEntity implements Serializable {
    private String studentID = null;
    private String schoolYear = null;
    private String term = null;
    private String courseName = null;
    /**
     * Copied into AddExamCourseInfo's kssj when the course-edit action opens the editor.
     */
    private String startTime = null;
    private String endTime = null;
    private String place = null;
    private String seatNum = null;
    /**
     * Compared with "0" to choose between term-end and level-exam edit mode. It is also sent
     * together with courseName to identify the exam on delete.
     */
    private String examtype = null;
    private String remindtime = null;
    /**
     * Parsed with DateUtils.parseDateTime. A future value combined with lx "1" or "2" puts the
     * exam on the alarm list.
     */
    private String time = null;
    private String zkzh = null;
    /**
     * Only "1" and "2" take part in alarm handling; any other value, including null, is skipped.
     */
    private String lx = null;
    /**
     * ComingExamListCallback never sets this field, so it stays 0 for exams built there.
     */
    private int xlh;

    public String getCourseName() {
        return this.courseName;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getExamtype() {
        return this.examtype;
    }

    public String getLx() {
        return this.lx;
    }

    public String getPlace() {
        return this.place;
    }

    public String getRemindtime() {
        return this.remindtime;
    }

    public String getSchoolYear() {
        return this.schoolYear;
    }

    public String getSeatNum() {
        return this.seatNum;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getStudentID() {
        return this.studentID;
    }

    public String getTerm() {
        return this.term;
    }

    public String getTime() {
        return this.time;
    }

    public int getXlh() {
        return this.xlh;
    }

    public String getZkzh() {
        return this.zkzh;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExamtype(String examtype) {
        this.examtype = examtype;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setRemindtime(String remindtime) {
        this.remindtime = remindtime;
    }

    public void setSchoolYear(String schoolYear) {
        this.schoolYear = schoolYear;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setXlh(int xlh) {
        this.xlh = xlh;
    }

    public void setZkzh(String zkzh) {
        this.zkzh = zkzh;
    }
}
