/*
 * Holds one comment as mutable fields: its id, text and time, the commenting user's profile, and a
 * shorter profile of the user the comment is aimed at. Every field starts null or false and
 * changes only through its own setter; nothing is computed. Fold state comes from FoldableContent
 * and is separate from the parent post's fold state.
 */
package com.pelnevel.android.lyyd.report.module.main.social.entity;

import java.io.Serializable;

public class PostCommentInfo extends FoldableContent implements Serializable {
    /**
     * Ids and times are raw Strings with no parsing or format check, so each holds exactly what
     * its setter was given.
     */
    private String commentId;//评论id
    private String commentContent;//评论内容
    private String commentTime;//评论时间

    //评论人信息
    private String commentUserId;//评论者id
    private String commentUserName;//评论者username
    private String commentUserNickname;//评论者nickname
    private String commentUserAvatar;//评论者avatar
    /**
     * A primitive that defaults to false, so a commenter whose sex was never set reads as not
     * male.
     */
    private boolean isCommentUserMale;//是否男性
    private String commentUserSchoolId;//评论者学校id
    private String commentUserSchoolName;//评论者学校name
    private String commentUserDept;//评论者所在学院
    private String commentUserType;//用户类型

    //目标人信息
    private String targetUserId;
    private String targetUserName;
    private String targetUserNickname;
    private String targetUserAvatar;
    private String targetUserSchoolId;
    /**
     * Like commentUserType, a free String that is not checked against any fixed set of values.
     */
    private String targetUserType;//用户类型

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentUserAvatar() {
        return commentUserAvatar;
    }

    public String getCommentUserDept() {
        return commentUserDept;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public String getCommentUserNickname() {
        return commentUserNickname;
    }

    public String getCommentUserSchoolId() {
        return commentUserSchoolId;
    }

    public String getCommentUserSchoolName() {
        return commentUserSchoolName;
    }

    public String getCommentUserType() {
        return commentUserType;
    }

    /**
     * Each target getter returns null when its matching setter was never called.
     */
    public String getTargetUserAvatar() {
        return targetUserAvatar;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public String getTargetUserNickname() {
        return targetUserNickname;
    }

    public String getTargetUserSchoolId() {
        return targetUserSchoolId;
    }

    public String getTargetUserType() {
        return targetUserType;
    }

    public boolean isCommentUserMale() {
        return isCommentUserMale;
    }

    /**
     * Stores the text as given; whether it is folded is tracked separately through the inherited
     * fold state.
     */
    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setCommentUserAvatar(String commentUserAvatar) {
        this.commentUserAvatar = commentUserAvatar;
    }

    public void setCommentUserDept(String commentUserDept) {
        this.commentUserDept = commentUserDept;
    }

    /**
     * Nothing links the commenter and target ids; they may be equal, differ, or stay null.
     */
    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public void setCommentUserMale(boolean commentUserMale) {
        isCommentUserMale = commentUserMale;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public void setCommentUserNickname(String commentUserNickname) {
        this.commentUserNickname = commentUserNickname;
    }

    public void setCommentUserSchoolId(String commentUserSchoolId) {
        this.commentUserSchoolId = commentUserSchoolId;
    }

    public void setCommentUserSchoolName(String commentUserSchoolName) {
        this.commentUserSchoolName = commentUserSchoolName;
    }

    public void setCommentUserType(String commentUserType) {
        this.commentUserType = commentUserType;
    }

    public void setTargetUserAvatar(String targetUserAvatar) {
        this.targetUserAvatar = targetUserAvatar;
    }

    /**
     * Setting the target id leaves the other target fields unchanged, so switching to a new target
     * needs each target setter called.
     */
    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public void setTargetUserNickname(String targetUserNickname) {
        this.targetUserNickname = targetUserNickname;
    }

    public void setTargetUserSchoolId(String targetUserSchoolId) {
        this.targetUserSchoolId = targetUserSchoolId;
    }

    public void setTargetUserType(String targetUserType) {
        this.targetUserType = targetUserType;
    }
}
