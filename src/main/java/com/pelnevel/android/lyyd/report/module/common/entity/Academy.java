/*
 * Serializable holder for an academy's ID and name, so it can be placed in an Intent or Bundle as
 * a whole. Both fields are plain strings that the getters and setters pass through without checks.
 */
package com.pelnevel.android.lyyd.report.module.common.entity;

import java.io.Serializable;

/**
 * 学院信息
 * 
 */
public class Academy implements Serializable {

    private String academyId;
    private String name;

    /**
     * 获取学院ID
     * 
     * @return academyId
     */
    public String getAcademyId() {
        return academyId;
    }

    /**
     * 获取学院名称
     * 
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * 设置学院ID
     * 
     * @param academyId
     */
    public void setAcademyId(String academyId) {
        this.academyId = academyId;
    }

    /**
     * 名称
     * 
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }
}
