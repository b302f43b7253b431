/*
 * Holds one exam entry as seen by classmates, with every field a String that starts out null.
 * ExamRequestBuilder.buildSendErrorRequest reads the course name, start and end time, place and
 * teacher id into a send-error request, so those values must be filled before sendError is called.
 */
package com.pelnevel.android.lyyd.report.module.examination.entity;

/**
 * 同学考试信息类
 */
public class ClassmateExamInfo {
    //考试日期
    private String examDate = null;
    //考试结束时间
    private String endTime = null;
    //考试开始时间
    private String startTime = null;
    //科目 
    private String courseName = null;
    //座位
    private String examSeat = null;
    //准考证
    private String examNumber = null;
    //添加人
    private String teacherId = null;
    //考试名称
    private String examType = null;
    private String remindTime = null;
    private String examPlace = null;
    private String examCode = null;
    //学年
    private String schoolYear = null;
    //学期
    private String term = null;
    //添加人姓名
    private String editorName = null;
    //认为错误的人数
    private String disagreeCount = null;
    //采用的人数
    private String agreeCount = null;
    //本人是否已标记错误（"true"/"false"）
    private String markedWrong = null;
    
    
    /**
     * Sent as kmmc in the send-error request.
     */
    public String getCourseName() {
        return courseName;
    }
    
    
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
    
    
    /**
     * Sent as jssj and kept as raw text, so any format check happens elsewhere.
     */
    public String getEndTime() {
        return endTime;
    }
    
    
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    
    
    public String getExamCode() {
        return examCode;
    }
    
    
    public void setExamCode(String examCode) {
        this.examCode = examCode;
    }
    
    
    /**
     * Sent as ksdd in the send-error request.
     */
    public String getExamPlace() {
        return examPlace;
    }
    
    
    public void setExamPlace(String examPlace) {
        this.examPlace = examPlace;
    }
    
    
    public String getRemindTime() {
        return remindTime;
    }
    
    
    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }
    
    
    public String getExamSeat() {
        return examSeat;
    }
    
    
    public void setExamSeat(String examSeat) {
        this.examSeat = examSeat;
    }
    
    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }
    
    
    /**
     * Sent as kssj in the send-error request.
     */
    public String getStartTime() {
        return startTime;
    }
    
    
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    
    
    /**
     * Sent as tgrxh in the send-error request.
     */
    public String getTeacherId() {
        return teacherId;
    }
    
    
    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
    
    
    /**
     * The send-error request does not read this value; its examtype comes from the separate
     * handleExamCourseType argument.
     */
    public String getExamType() {
        return examType;
    }
    
    
    public void setExamType(String examType) {
        this.examType = examType;
    }
    
    
    public void setExamNumber(String examNumber) {
        this.examNumber = examNumber;
    }
    
    public void setSchoolYear(String schoolYear) {
        this.schoolYear = schoolYear;
    }
    
    
    public void setTerm(String term) {
        this.term = term;
    }
    
    
    public String getEditorName() {
        return editorName;
    }
    
    
    public void setEditorName(String editorName) {
        this.editorName = editorName;
    }
    
    
    /**
     * Counts are stored as strings, so arithmetic or sorting needs Integer.parseInt, which throws
     * on null or non-numeric text.
     */
    public String getDisagreeCount() {
        return disagreeCount;
    }
    
    
    public void setDisagreeCount(String disagreeCount) {
        this.disagreeCount = disagreeCount;
    }
    
    
    public String getAgreeCount() {
        return agreeCount;
    }
    
    
    public void setAgreeCount(String agreeCount) {
        this.agreeCount = agreeCount;
    }
    
    
    /**
     * Compare with "true".equals(getMarkedWrong()) so that a null value reads as not marked
     * instead of throwing.
     */
    public String getMarkedWrong() {
        return markedWrong;
    }
    
    
    public void setMarkedWrong(String markedWrong) {
        this.markedWrong = markedWrong;
    }
    
}
