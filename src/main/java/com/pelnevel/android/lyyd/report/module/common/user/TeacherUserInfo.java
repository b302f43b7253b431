/*
 * Teacher account profile: UserInfo plus junior and senior department names, with the user type
 * set to "2" at construction.
 */
package com.pelnevel.android.lyyd.report.module.common.user;

public class TeacherUserInfo extends UserInfo {

    private static final long serialVersionUID = 1203057736052821015L;

    private String juniorDepartmentName; // 初级机构名称
    private String seniorDepartmentName; // 高级机构名称

    public TeacherUserInfo() {
        // "2" is the teacher entry in UserInfo's userType comment; a later setUserType call
        // overrides it.
        setUserType("2");
    }

    public String getJuniorDepartmentName() {
        return juniorDepartmentName;
    }

    public String getSeniorDepartmentName() {
        return seniorDepartmentName;
    }

    public void setJuniorDepartmentName(String juniorDepartmentName) {
        this.juniorDepartmentName = juniorDepartmentName;
    }

    public void setSeniorDepartmentName(String seniorDepartmentName) {
        this.seniorDepartmentName = seniorDepartmentName;
    }

}
