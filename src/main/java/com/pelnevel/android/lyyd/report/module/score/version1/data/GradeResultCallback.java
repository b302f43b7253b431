/*
 * Turns the grade-list response into SemesterScore objects and reports back through the loader's
 * handler. onSuccess reads each top-level map's "xn" and "xq" into a semester. It then parses the
 * "cjlb" string as a nested list, maps each entry to a ScoreInfo, and sends the whole list with
 * what 3123. onFailure logs the error code and sends it with what 3124.
 */
package com.pelnevel.android.lyyd.report.module.score.version1.data;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class GradeResultCallback implements ListCallback {
    /**
     * Supplies both the handler and sendHandlerMessageWhat, so success and failure are both posted
     * through the loader that created this callback.
     */
    final GradeListLoader loader;

    GradeResultCallback(GradeListLoader gradeListLoader) {
        this.loader = gradeListLoader;
    }

    @Override
    public void onFailure(String errorCode) {
        LogUtils.logInfo(getClass(), errorCode);
        loader.sendHandlerMessageWhat(loader.handler, 3124, errorCode);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> maps) {
        List<SemesterScore> list = new ArrayList<>();

        for (Map<String, Object> map : maps) {
            SemesterScore equalSemesterScore = new SemesterScore();
            equalSemesterScore.setYear(JsonUtils.getMapString(map, "xn"));
            equalSemesterScore.setSemester(JsonUtils.getMapString(map, "xq"));

            // Stays null if "cjlb" cannot be parsed. The exception is only printed, so that
            // semester is still added with an empty course list and the rest of the response is
            // not affected.
            List<Map<String, Object>> subMaps = null;

            try {
                subMaps = JsonUtils.parseMapList(JsonUtils.getMapString(map, "cjlb"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            List<ScoreInfo> courseList = new ArrayList<>();

            if (subMaps != null) {
                for (Map<String, Object> subMap : subMaps) {
                    ScoreInfo scoreInfo = new ScoreInfo();
                    scoreInfo.setCourseName(JsonUtils.getMapString(subMap, "kcmc"));
                    scoreInfo.setCourseType(JsonUtils.getMapString(subMap, "kcxz"));
                    scoreInfo.setCredit(JsonUtils.getMapString(subMap, "xf"));
                    scoreInfo.setUsualGrade(JsonUtils.getMapString(subMap, "pscj"));
                    scoreInfo.setFinalGrade(JsonUtils.getMapString(subMap, "qmcj"));
                    scoreInfo.setMakeUpGrade(JsonUtils.getMapString(subMap, "bkcj"));
                    scoreInfo.setOverallGrade(JsonUtils.getMapString(subMap, "zscj"));
                    scoreInfo.setGPA(JsonUtils.getMapString(subMap, "jd"));
                    courseList.add(scoreInfo);
                }
            }

            equalSemesterScore.setCourseScores(courseList);
            list.add(equalSemesterScore);
        }

        // Sent once, after every semester is built. An empty response still arrives as an empty
        // list under 3123, not as a failure.
        loader.sendHandlerMessageWhat(loader.handler, 3123, list);

    }
}
