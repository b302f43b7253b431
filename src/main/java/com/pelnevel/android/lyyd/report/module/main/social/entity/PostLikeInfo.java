package com.pelnevel.android.lyyd.report.module.main.social.entity;

import java.io.Serializable;

/**
 * One like of a post: who liked it and when.
 */
public class PostLikeInfo implements Serializable {
    private String userId;//点赞人id
    private String userName;//点赞人username
    private String userNickname;//点赞人nickname
    private String likeTime;//点赞时间
    private String userType;//点赞人用户类型
    private String userSchoolId;//点赞人学校id

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getLikeTime() {
        return likeTime;
    }

    public void setLikeTime(String likeTime) {
        this.likeTime = likeTime;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserSchoolId() {
        return userSchoolId;
    }

    public void setUserSchoolId(String userSchoolId) {
        this.userSchoolId = userSchoolId;
    }
}
