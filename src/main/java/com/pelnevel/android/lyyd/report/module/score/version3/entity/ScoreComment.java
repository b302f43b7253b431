package com.pelnevel.android.lyyd.report.module.score.version3.entity;

import com.pelnevel.android.lyyd.report.module.examination.widget.SlideViewForMyExam;

/**
 * 一条成绩评论；slideView 是当前显示它的可滑动行，由列表适配器设置。
 */
public class ScoreComment {
    public SlideViewForMyExam slideView;

    // 评论人学号
    private String userId;
    // 评论序列号
    private String commentId;
    // 评论内容
    private String content;
    // 评论时间
    private String date;
    // 评论人姓名
    private String reply;
    // 评论人头像地址
    private String status;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
