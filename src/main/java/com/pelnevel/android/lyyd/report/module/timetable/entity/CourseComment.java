/*
 * Extends PostCommentInfo with a like count, which stays zero until setLikeNum is called.
 */
package com.pelnevel.android.lyyd.report.module.timetable.entity;

import com.pelnevel.android.lyyd.report.module.main.social.entity.PostCommentInfo;

/**
 * 课程评论
 */
public class CourseComment extends PostCommentInfo {

    private int likeNum;

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }
}
