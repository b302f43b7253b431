/*
 * Combines an action string, add or edit, with a Chinese title for each of the two exam kinds,
 * giving four constants.
 */
package com.pelnevel.android.lyyd.report.module.examination.entity;

/**
 * 添加和编辑考试课程类型
 */
public enum HandleExamCourseType {
    /**
     * Two constants share each action string and two share each title, so only the pair of values
     * identifies a constant.
     */
    ADD_TERMEND_EXAM_TYPE("add", "期末考试"),
    ADD_LEVEL_EXAM_TYPE("add", "等级考试"),
    EDIT_TERMEND_EXAM_TYPE("edit", "期末考试"),
    EDIT_LEVEL_EXAM_TYPE("edit", "等级考试");
    
    private String handleExamCourseType;
    private String handleExamCourseTitle;
    
    HandleExamCourseType(String handleExamCourseType, String handleExamCourseTitle) {
        this.handleExamCourseType = handleExamCourseType;
        this.handleExamCourseTitle = handleExamCourseTitle;
    }
    
    public String getHandleExamCourseTitle() {
        return handleExamCourseTitle;
    }
    
    public String getHandleExamCourseType() {
        return handleExamCourseType;
    }
    
}
