/*
 * Carries three string values, kmmc, kssj and lx, through plain getters and setters. It implements
 * Serializable so it can go through Java serialization, and its superclass BaseExamEntity adds no
 * state.
 */
package com.pelnevel.android.lyyd.report.module.examination.entity;

import java.io.Serializable;

/**
 * 添加考试课程实体类
 */
public class AddExamCourseInfo extends BaseExamEntity implements Serializable {
    private String kmmc, kssj, lx;
    
    public String getKmmc() {
        return kmmc;
    }
    
    public String getKssj() {
        return kssj;
    }
    
    public String getLx() {
        return lx;
    }
    
    public void setKmmc(String kmmc) {
        this.kmmc = kmmc;
    }
    
    public void setKssj(String kssj) {
        this.kssj = kssj;
    }
    
    public void setLx(String lx) {
        this.lx = lx;
    }
    
}
