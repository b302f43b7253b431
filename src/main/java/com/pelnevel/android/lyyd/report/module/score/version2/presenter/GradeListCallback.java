/*
 * Builds a ScoreSummary from the grade-list response: a few top-level strings, then a list of
 * groups. Each group holds ScoreInfo objects built from that group's nested course list. Either
 * nested list that fails to parse is replaced by an empty list, so parsing continues and the
 * summary is still sent. The summary or the error text goes to the presenter's handler under two
 * distinct message codes.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.presenter;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.ScoreInfo;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.ScoreItem;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.ScoreSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class GradeListCallback implements MapCallback {

    final ScorePresenter presenter;

    GradeListCallback(ScorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String error) {
        // The error is logged and also forwarded as the payload of code 3124, whereas the
        // course-detail callback sends no payload on failure.
        LogUtils.logInfo(getClass(), error);
        presenter.sendHandlerMessageWhat(presenter.handler, 3124, error);
    }

    @Override
    public void onSuccess(Map<String, Object> map) {

        ScoreSummary summary = new ScoreSummary();
        summary.setCourseName(JsonUtils.getMapString(map, "ch"));
        summary.setTeacherName(JsonUtils.getMapString(map, "pm"));
        summary.setSemester(JsonUtils.getMapString(map, "cybfb"));
        summary.setAcademicYear(JsonUtils.getMapString(map, "zxf"));

        List<ScoreItem> scoreItemList = new ArrayList<>();
        List<Map<String, Object>> xqcjlbMap;
        // A parse failure yields an empty list, so the summary is still sent, with no groups,
        // instead of stopping.
        try {
            xqcjlbMap = JsonUtils.parseMapList(JsonUtils.getMapString(map, "xqcjlb"));
        } catch (Exception e) {
            xqcjlbMap = new ArrayList<>();
            e.printStackTrace();
        }
        for (Map<String, Object> scoreItemMap : xqcjlbMap) {
            ScoreItem scoreItem = new ScoreItem();
            scoreItem.setName(JsonUtils.getMapString(scoreItemMap, "xn"));
            scoreItem.setValue(JsonUtils.getMapString(scoreItemMap, "xq"));
            scoreItem.setLabel(JsonUtils.getMapString(scoreItemMap, "jd"));

            // 课程成绩
            List<Map<String, Object>> cjlbMap;
            // The same fallback applies per group: a bad course list gives that group an empty
            // score list while the other groups are still built.
            try {
                cjlbMap = JsonUtils.parseMapList(JsonUtils.getMapString(scoreItemMap, "cjlb"));
            } catch (Exception e) {
                cjlbMap = new ArrayList<>();
                e.printStackTrace();
            }
            List<ScoreInfo> scoreInfoList = new ArrayList<>();
            for (Map<String, Object> scoreMap : cjlbMap) {
                ScoreInfo scoreInfo = new ScoreInfo();
                scoreInfo.setCourseId(JsonUtils.getMapString(scoreMap, "kcdm"));
                scoreInfo.setCourseName(JsonUtils.getMapString(scoreMap, "kcmc"));
                scoreInfo.setCourseType(JsonUtils.getMapString(scoreMap, "kcxz"));
                scoreInfo.setCredit(JsonUtils.getMapString(scoreMap, "xf"));
                scoreInfo.setMidtermGrade(JsonUtils.getMapString(scoreMap, "qzcj"));
                scoreInfo.setUsualGrade(JsonUtils.getMapString(scoreMap, "pscj"));
                scoreInfo.setFinalGrade(JsonUtils.getMapString(scoreMap, "qmcj"));
                scoreInfo.setMakeUpGrade(JsonUtils.getMapString(scoreMap, "bkcj"));
                scoreInfo.setOverallGrade(JsonUtils.getMapString(scoreMap, "zscj"));
                scoreInfo.setGPA(JsonUtils.getMapString(scoreMap, "jd"));
                // Only the exact string "1" marks a course as read; any other value, or none,
                // gives false.
                scoreInfo.setIsRead("1".equals(JsonUtils.getMapString(scoreMap, "sfyd")));
                scoreInfoList.add(scoreInfo);
            }
            scoreItem.setScores(scoreInfoList);
            scoreItemList.add(scoreItem);
        }
        summary.setGroups(scoreItemList);

        // Success sends code 3123 with the summary as payload.
        presenter.sendHandlerMessageWhat(presenter.handler, 3123, summary);
    }
}
