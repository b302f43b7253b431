/*
 * Collects the form values for a new exam, which ExamRequestBuilder.buildAddExamRequest copies
 * one-to-one into request parameters. Every field starts as an empty string, so an unset value is
 * sent as "" rather than null.
 */
package com.pelnevel.android.lyyd.report.module.examination.entity;

/**
 * 考试课程提交信息
 */
public class ExamCourseSubmitInfo {
    /**
     * Fields are package-private, so code in the entity package can read them without getters.
     */
    String examName = "";
    String examTime = "";
    String examPlace = "";
    String examSeat = "";
    String examRemindTime = "";
    String examType = "";
    String examNumber = "";
    /**
     * Sent as tgrxh, the same key that ClassmateExamInfo's teacher id uses in send-error requests.
     */
    String examEditPeopleId = "";
    
    
    public String getExamEditPeopleId() {
        return examEditPeopleId;
    }
    
    public void setExamEditPeopleId(String examEditPeopleId) {
        this.examEditPeopleId = examEditPeopleId;
    }
    
    public String getExamName() {
        return examName;
    }
    
    public void setExamName(String examName) {
        this.examName = examName;
    }
    
    public String getExamNumber() {
        return examNumber;
    }
    
    public void setExamNumber(String examNumber) {
        this.examNumber = examNumber;
    }
    
    public String getExamPlace() {
        return examPlace;
    }
    
    public void setExamPlace(String examPlace) {
        this.examPlace = examPlace;
    }
    
    /**
     * Sent as remindtime, as raw text with no validation.
     */
    public String getExamRemindTime() {
        return examRemindTime;
    }
    
    public void setExamRemindTime(String examRemindTime) {
        this.examRemindTime = examRemindTime;
    }
    
    public String getExamSeat() {
        return examSeat;
    }
    
    public void setExamSeat(String examSeat) {
        this.examSeat = examSeat;
    }
    
    public String getExamTime() {
        return examTime;
    }
    
    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }
    
    public String getExamType() {
        return examType;
    }
    
    public void setExamType(String examType) {
        this.examType = examType;
    }
    
    /**
     * Output labels the object UpLoadExamInfo and writes examtype in lower case, so log searches
     * must use these labels rather than the class or field names.
     */
    @Override
    public String toString() {
        return "UpLoadExamInfo{" +
                "examEditPeopleId='" + examEditPeopleId + '\'' +
                ", examName='" + examName + '\'' +
                ", examTime='" + examTime + '\'' +
                ", examPlace='" + examPlace + '\'' +
                ", examSeat='" + examSeat + '\'' +
                ", examRemindTime='" + examRemindTime + '\'' +
                ", examtype='" + examType + '\'' +
                ", examNumber='" + examNumber + '\'' +
                '}';
    }
}
