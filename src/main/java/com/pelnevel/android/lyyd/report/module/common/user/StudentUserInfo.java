/*
 * Student account profile: UserInfo plus academy, class, grade, major and relationship fields,
 * with the user type set to "1" at construction.
 */
package com.pelnevel.android.lyyd.report.module.common.user;

public class StudentUserInfo extends UserInfo {

    /**
     * A fixed serialization id keeps stored instances readable for as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -6694941780474229939L;

    private String academy; // 学院
    private String clasz; // 班级
    private String grade; // 年级
    private String loveState; // 感情状况
    private String profession; // 专业

    public StudentUserInfo() {
        // "1" is the student entry in UserInfo's userType comment, and it is stored as a String,
        // not a number.
        setUserType("1");
    }

    public String getAcademy() {
        return academy;
    }

    public String getClasz() {
        return clasz;
    }

    public String getGrade() {
        return grade;
    }

    public String getLoveState() {
        return loveState;
    }

    public String getProfession() {
        return profession;
    }

    public void setAcademy(String academy) {
        this.academy = academy;
    }

    public void setClasz(String clasz) {
        this.clasz = clasz;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setLoveState(String loveState) {
        this.loveState = loveState;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

}
