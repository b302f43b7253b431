/*
 * Groups one academic year's results: summary strings for the year and for the class and major
 * standings, plus a list of ScoreCourseGroup children for the terms. The title is written through
 * setTitle but read back only through getKey. The children list is kept as the given reference,
 * not copied, and is null until set.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.entity;

import java.util.List;

/**
 * 一个学年的成绩：title 为学年，subtitle 为学年绩点，remark/average 为班级排名及其变化，
 * rank/total 为专业排名及其变化，children 为各学期分组。
 */
public class ScoreSection {
    private String title;
    private String subtitle;
    private String remark;
    private String average;
    private String rank;
    private String total;
    private List<ScoreCourseGroup> children;

    /**
     * 以学年作为该成绩在缓存中的键
     */
    public String getKey() {
        // Two sections with the same title give the same key, so one replaces the other in a keyed
        // store, and a section with no title yields a null key.
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ScoreCourseGroup> getChildren() {
        return children;
    }

    public void setChildren(List<ScoreCourseGroup> children) {
        this.children = children;
    }
}
