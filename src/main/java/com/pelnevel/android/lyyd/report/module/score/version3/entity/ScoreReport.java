/*
 * Gathers one course's statistics: five summary strings plus two lists, sections for the
 * distribution entries and items for the ranking rows. Both lists are stored and returned as the
 * very references that were set, with no copying, so a change made through either side shows in
 * the other. A list that was never set is null rather than empty, and readers must check for that
 * before iterating.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.entity;

import java.util.List;

/**
 * 单科成绩统计，字段对应见 CourseStatCallback。
 */
public class ScoreReport {
    private String title;
    private String semester;
    private String remark;
    private String average;
    private String rank;
    private List<ScoreMetric> sections;
    private List<ScoreRankItem> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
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

    public List<ScoreMetric> getSections() {
        return sections;
    }

    public void setSections(List<ScoreMetric> sections) {
        this.sections = sections;
    }

    public List<ScoreRankItem> getItems() {
        return items;
    }

    public void setItems(List<ScoreRankItem> items) {
        this.items = items;
    }
}
