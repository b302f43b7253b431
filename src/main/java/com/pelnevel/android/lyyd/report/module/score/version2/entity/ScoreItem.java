/*
 * One group of a ScoreSummary: a name, value and label, with the list of ScoreInfo it covers.
 * Unlike the nested entities it is not Serializable.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.entity;

import java.util.List;

public class ScoreItem {

    private String name;
    private String value;
    private String label;

    /**
     * Null until setScores is called, so readers must handle a missing list as well as an empty
     * one.
     */
    private List<ScoreInfo> scores = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScores(List<ScoreInfo> scores) {
        this.scores = scores;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<ScoreInfo> getScores() {
        return scores;
    }
}
