/*
 * Holds seven string attributes of one ranking row, each set through its own accessor with no
 * checks or conversions. Values stay in the text form they were given, so ordering by sortKey or
 * comparing score as a number is left to the code that reads a list of these rows. Any field never
 * set is null.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.entity;

/**
 * 课程排行中的一项，字段对应见 CourseStatCallback。
 */
public class ScoreRankItem {
    private String name;
    private String score;
    private String id;
    private String state;
    private String flag;
    private String remark;
    private String sortKey;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
