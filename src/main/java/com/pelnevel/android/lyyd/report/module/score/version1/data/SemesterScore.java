/*
 * Holds one semester's results as GradeResultCallback builds them: the year and semester strings
 * taken directly from the response, plus the per-course ScoreInfo list. Setters store values as
 * given, with no validation.
 */
package com.pelnevel.android.lyyd.report.module.score.version1.data;

import java.util.List;

public class SemesterScore {
    private String year;
    private String semester;
    private List<ScoreInfo> courseScores;
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setCourseScores(List<ScoreInfo> courseScores) {
        this.courseScores = courseScores;
    }

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public List<ScoreInfo> getCourseScores() {
        return courseScores;
    }
}
