/*
 * Holds one social feed post as mutable fields: its content, photo, comment and like lists, and
 * the poster's profile copied onto the post. AskPost and DatePost pass a fixed type code to the
 * only constructor, BookablePost passes its caller's code, and setType can change it afterwards.
 * Fold state comes from FoldableContent. Flags start false except isLikeShrink, which starts true.
 */
package com.pelnevel.android.lyyd.report.module.main.social.entity;

import java.io.Serializable;
import java.util.List;

public class Post extends FoldableContent implements Serializable {
    /**
     * Compared with the PostTypes constants using equals, so only an exact "1" to "4" string gets
     * a label from getPostTypeLabel.
     */
    private String type;//帖子类型 见 PostTypes#类常量
    private String postId;//帖子id
    private String postTime;//帖子发布时间
    private String content;//发帖文本内容
    private boolean isBlocked;//是否已屏蔽
    /**
     * The three lists stay null until their setters run; there is no empty default, so check for
     * null before iterating.
     */
    private List<PostPhoto> postPhotoList;//帖子配图
    private List<PostCommentInfo> postCommentList;//帖子评论集合
    private List<PostLikeInfo> postLikeList;//帖子点赞集合
    /**
     * Not derived from postLikeList; setHasMyLike only changes this flag, so whoever changes likes
     * must keep both in step.
     */
    private boolean isHasMyLike = false;//帖子点赞标志
    private boolean isLikeShrink = true;//点赞列表是否收起了

    //帖主信息
    private String threadStarterId;//帖主id
    private String threadStarterName;//帖主username
    private String threadStarterNickname;//帖主nickname
    private String threadStarterAvatar;//帖主avatar
    /**
     * A primitive defaulting to false, so a poster whose sex was never set reads as not male.
     */
    private boolean isThreadStarterMale;//是否男性
    private String threadStarterSchoolId;//帖主学校id
    private String threadStarterSchoolName;//帖主学校name
    private String threadStarterDept;//帖主所在学院
    private String threadStarterUserType;//用户类型

    /**
     * Stores the type with no check; any string, null included, is accepted.
     */
    public Post(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Can change the type after construction, so an AskPost or DatePost may end up holding a
     * different type code.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public List<PostCommentInfo> getPostCommentList() {
        return postCommentList;
    }

    public String getPostId() {
        return postId;
    }

    /**
     * Returns the stored list itself, not a copy, so removing an entry through it also removes it
     * from the post.
     */
    public List<PostLikeInfo> getPostLikeList() {
        return postLikeList;
    }

    public List<PostPhoto> getPostPhotoList() {
        return postPhotoList;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getThreadStarterAvatar() {
        return threadStarterAvatar;
    }

    public String getThreadStarterDept() {
        return threadStarterDept;
    }

    public String getThreadStarterId() {
        return threadStarterId;
    }

    public String getThreadStarterName() {
        return threadStarterName;
    }

    public String getThreadStarterNickname() {
        return threadStarterNickname;
    }

    public String getThreadStarterSchoolId() {
        return threadStarterSchoolId;
    }

    public String getThreadStarterSchoolName() {
        return threadStarterSchoolName;
    }

    public String getThreadStarterUserType() {
        return threadStarterUserType;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public boolean isHasMyLike() {
        return isHasMyLike;
    }

    public boolean isLikeShrink() {
        return isLikeShrink;
    }

    public boolean isThreadStarterMale() {
        return isThreadStarterMale;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHasMyLike(boolean hasMyLike) {
        isHasMyLike = hasMyLike;
    }

    public void setIsBlocked(boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    /**
     * Records only whether the like list is collapsed; changing it does not alter postLikeList.
     */
    public void setIsLikeShrink(boolean isLikeShrink) {
        this.isLikeShrink = isLikeShrink;
    }

    /**
     * Keeps the given list reference, so later edits the caller makes to that list show through
     * this post.
     */
    public void setPostCommentList(List<PostCommentInfo> postCommentList) {
        this.postCommentList = postCommentList;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostLikeList(List<PostLikeInfo> postLikeList) {
        this.postLikeList = postLikeList;
    }

    public void setPostPhotoList(List<PostPhoto> postPhotoList) {
        this.postPhotoList = postPhotoList;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public void setThreadStarterAvatar(String threadStarterAvatar) {
        this.threadStarterAvatar = threadStarterAvatar;
    }

    public void setThreadStarterDept(String threadStarterDept) {
        this.threadStarterDept = threadStarterDept;
    }

    public void setThreadStarterId(String threadStarterId) {
        this.threadStarterId = threadStarterId;
    }

    public void setThreadStarterMale(boolean threadStarterMale) {
        isThreadStarterMale = threadStarterMale;
    }

    public void setThreadStarterName(String threadStarterName) {
        this.threadStarterName = threadStarterName;
    }

    public void setThreadStarterNickname(String threadStarterNickname) {
        this.threadStarterNickname = threadStarterNickname;
    }

    public void setThreadStarterSchoolId(String threadStarterSchoolId) {
        this.threadStarterSchoolId = threadStarterSchoolId;
    }

    public void setThreadStarterSchoolName(String threadStarterSchoolName) {
        this.threadStarterSchoolName = threadStarterSchoolName;
    }

    public void setThreadStarterUserType(String threadStarterUserType) {
        this.threadStarterUserType = threadStarterUserType;
    }
}
