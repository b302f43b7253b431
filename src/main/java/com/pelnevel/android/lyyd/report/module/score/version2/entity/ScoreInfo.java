/*
 * Extends the older ScoreInfo with per-course statistics, the course id used to mark the course
 * read, a ranking list, fail breakdowns and a local read flag. The course name and overall grade
 * used by the scratch-card code come from the parent. The scratch listener sets the read flag once
 * the card is cleaned. The dialog's back button passes the whole object to the detail screen as an
 * intent extra.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.entity;

import java.util.List;

public class ScoreInfo extends com.pelnevel.android.lyyd.report.module.score.version1.data.ScoreInfo {

    /**
     * Starts false; onCleaned sets it to true in the same step that asks the presenter to mark the
     * course read.
     */
    private boolean isRead = false;

    private String averageScore;
    private int classFailCount;
    private String courseId;
    /**
     * failCount is text while classFailCount is an int, so callers must parse or display it as
     * given.
     */
    private String failCount;
    private List<FailInfo> failInfoList;
    private String failRate;
    private String highestScore;
    private List<RankInfo> rankList;

    public String getAverageScore() {
        return averageScore;
    }

    public int getClassFailCount() {
        return classFailCount;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getFailCount() {
        return failCount;
    }

    public List<FailInfo> getFailInfoList() {
        return failInfoList;
    }

    public String getFailRate() {
        return failRate;
    }

    public String getHighestScore() {
        return highestScore;
    }

    public List<RankInfo> getRankList() {
        return rankList;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public void setClassFailCount(int classFailCount) {
        this.classFailCount = classFailCount;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setFailCount(String failCount) {
        this.failCount = failCount;
    }

    public void setFailInfoList(List<FailInfo> failInfoList) {
        this.failInfoList = failInfoList;
    }

    public void setFailRate(String failRate) {
        this.failRate = failRate;
    }

    public void setHighestScore(String highestScore) {
        this.highestScore = highestScore;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setRankList(List<RankInfo> rankList) {
        this.rankList = rankList;
    }
}
