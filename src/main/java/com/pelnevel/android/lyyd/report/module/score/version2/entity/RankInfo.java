/*
 * Serializable entry of the ranking list held by ScoreInfo: a user's id, name, rank and score,
 * plus two counts, each paired with a boolean flag. Every accessor reads or writes one field
 * directly, so nothing keeps a flag and its count in step. A caller that toggles isLiked must
 * adjust likeCount itself.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.entity;

import java.io.Serializable;

public class RankInfo implements Serializable {

    /**
     * Both flags start false, and rank and the counts start at 0, until a setter fills them.
     */
    private boolean isLiked = false;
    private boolean isUnyielding = false;

    private int likeCount;
    private int rank;
    private String score;
    private int unyieldingCount;
    private String userId;
    private String userName;

    public int getLikeCount() {
        return likeCount;
    }

    public int getRank() {
        return rank;
    }

    public String getScore() {
        return score;
    }

    public int getUnyieldingCount() {
        return unyieldingCount;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isUnyielding() {
        return isUnyielding;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public void setIsUnyielding(boolean isUnyielding) {
        this.isUnyielding = isUnyielding;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUnyieldingCount(int unyieldingCount) {
        this.unyieldingCount = unyieldingCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
