/*
 * Two feed list kinds, each pairing a short id string with a title. Both are fixed per constant,
 * and getPostListTypeId and getPostListTitle return them unchanged.
 */
package com.pelnevel.android.lyyd.report.module.main.social.entity;

public enum PostListType {
    TALK("ss", "说说"),
    MARKET("sj", "集市");

    private String postListTypeId;
    private String postListTitle;

    PostListType(String postListTypeId, String postListTitle) {
        this.postListTypeId = postListTypeId;
        this.postListTitle = postListTitle;
    }

    public String getPostListTitle() {
        return postListTitle;
    }

    public String getPostListTypeId() {
        return postListTypeId;
    }
}
