/*
 * Lists the two kinds of add-exam screen, each constant pairing an id string with a type string.
 */
package com.pelnevel.android.lyyd.report.module.examination.entity;

/**
 * 添加考试界面类型
 */
public enum AddExamListType {
    /**
     * Type strings are the digits "0" and "1" held as text, not numbers, so compare them with
     * equals.
     */
    TERMEND_EXAM_TYPE("term_end", "0"),
    LEVEL_EXAM_TYPE("level", "1");
    
    private String addExamTypeId;
    private String addExamTypeType;
    
    AddExamListType(String addExamTypeId, String addExamTypeType) {
        this.addExamTypeId = addExamTypeId;
        this.addExamTypeType = addExamTypeType;
    }
    
    public String getAddExamTypeId() {
        return addExamTypeId;
    }
    
    public String getAddExamTypeType() {
        return addExamTypeType;
    }
    
}
