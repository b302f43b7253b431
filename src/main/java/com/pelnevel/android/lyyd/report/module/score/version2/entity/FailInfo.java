/*
 * Plain serializable holder for fail statistics: a class fail count, a total fail count and a
 * score-range string, read and written through accessors with no checks or derived values.
 * ScoreInfo carries lists of these.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.entity;

import java.io.Serializable;

public class FailInfo implements Serializable {

    private int classFailCount;
    private String scoreRanges;
    private int totalFailCount;

    public int getClassFailCount() {
        return classFailCount;
    }

    public String getScoreRanges() {
        return scoreRanges;
    }

    public int getTotalFailCount() {
        return totalFailCount;
    }

    public void setClassFailCount(int classFailCount) {
        this.classFailCount = classFailCount;
    }

    public void setScoreRanges(String scoreRanges) {
        this.scoreRanges = scoreRanges;
    }

    public void setTotalFailCount(int totalFailCount) {
        this.totalFailCount = totalFailCount;
    }
}
