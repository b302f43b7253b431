package com.pelnevel.android.lyyd.report.module.score.version3.entity;

import java.util.List;

/**
 * 一个学期的成绩分组：code 为学年，name 为学期，type 为学期绩点。
 */
public class ScoreCourseGroup {
    private String code;
    private String name;
    private String type;
    private List<ScoreInfo> scores;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ScoreInfo> getScores() {
        return scores;
    }

    public void setScores(List<ScoreInfo> scores) {
        this.scores = scores;
    }
}
