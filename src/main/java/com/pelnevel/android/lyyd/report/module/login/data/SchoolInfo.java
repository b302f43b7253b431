/*
 * Plain serializable holder for one school, filled by the three school list callbacks and read by
 * SchoolItemAdapter. Because it is Serializable, it can be put in an Intent extra or a Bundle.
 */
package com.pelnevel.android.lyyd.report.module.login.data;

import java.io.Serializable;

/**
 * 学校信息
 */

public class SchoolInfo implements Serializable {

    /*
     * 学校id
     * */
    private String schoolId;

    /*
     * 学校接口url
     * */
    private String serviceUrl;

    /*
     * 学校登录url
     * */
    private String schoolLoginUrl;

    /*
     * 学校名称
     * */
    private String schoolName;

    /*
     * 学校状态
     * 0:可用
     * 1:维护中
     * 2.未搜索学校
     * */
    private int schoolState;

    /*
     * 学校状态描述
     * */
    private String stateDescription;

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolLoginUrl() {
        return schoolLoginUrl;
    }

    public String getSchoolName() {
        return schoolName;
    }

    /**
     * Which values appear depends on the producer. SchoolListCallback sets 0 or 1,
     * SchoolCheckCallback sets 0 or 2, and SchoolSearchCallback always sets 2. SchoolItemAdapter
     * shows the description only for 1.
     */
    public int getSchoolState() {
        return schoolState;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    /**
     * Filled only by SchoolListCallback, from the ztsm field; the other callbacks leave it null.
     */
    public String getStateDescription() {
        return stateDescription;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolLoginUrl(String schoolLoginUrl) {
        this.schoolLoginUrl = schoolLoginUrl;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * There is no range check. Values outside 0 to 2 are stored as given and make
     * SchoolItemAdapter leave the extra-info view untouched.
     */
    public void setSchoolState(int schoolState) {
        this.schoolState = schoolState;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setStateDescription(String stateDescription) {
        this.stateDescription = stateDescription;
    }

}
