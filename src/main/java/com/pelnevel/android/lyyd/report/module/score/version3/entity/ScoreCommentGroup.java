package com.pelnevel.android.lyyd.report.module.score.version3.entity;

import java.util.List;

/**
 * 一页成绩评论：name 为评论总数，items 为本页评论。
 */
public class ScoreCommentGroup {
    private String name;
    private List<ScoreComment> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ScoreComment> getItems() {
        return items;
    }

    public void setItems(List<ScoreComment> items) {
        this.items = items;
    }
}
