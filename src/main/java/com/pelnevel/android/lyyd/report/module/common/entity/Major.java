/*
 * Serializable pair of a major's ID and name, so an instance can go into an Intent or Bundle as a
 * Serializable extra; both fields start null and setters store any value as given.
 */
package com.pelnevel.android.lyyd.report.module.common.entity;

import java.io.Serializable;

/**
 * 专业信息
 * 
 */
public class Major implements Serializable {

    private String majorId;
    private String name;

    /**
     * 获取专业ID
     * 
     * @return majorId
     */
    public String getMajorId() {
        return majorId;
    }

    /**
     * 获取专业名称
     * 
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * 设置专业ID
     * 
     * @param majorId
     */
    public void setMajorId(String majorId) {
        this.majorId = majorId;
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
