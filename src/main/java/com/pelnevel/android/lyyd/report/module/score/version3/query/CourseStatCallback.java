/*
 * Converts a course statistics reply into one ScoreReport: five top-level strings, a list of
 * ScoreMetric entries from cjqj and a list of ScoreRankItem entries from bbpm.
 * ScoreController.loadCourseStats creates it for each request. Success posts the report under what
 * 8152642 through the controller's Handler; failure logs the message and posts it under 8152652.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.query;

import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreMetric;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreRankItem;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 课程统计回调：把 Map 数据转换成 ScoreReport。
 */
class CourseStatCallback implements MapCallback {

    final ScoreController presenter;

    CourseStatCallback(ScoreController caller) {
        this.presenter = caller;
    }

    @Override
    public void onFailure(String item) {
        LogUtils.logInfo(getClass(), item);
        Handler handler = presenter.handler;
        presenter.sendHandlerMessageWhat(handler, 8152652, item);
    }

    @Override
    public void onSuccess(Map<String, Object> data) {
        // 封装获取之后的数据
        ScoreReport courseStat = new ScoreReport();
        // Each value is copied as the string getMapString returns; nothing is converted to numbers
        // here, so the receiver sees the server's own text.
        courseStat.setTitle(JsonUtils.getMapString(data, "zypm"));
        courseStat.setSemester(JsonUtils.getMapString(data, "sumnum"));
        courseStat.setRemark(JsonUtils.getMapString(data, "gkl"));
        courseStat.setAverage(JsonUtils.getMapString(data, "avgscore"));
        courseStat.setRank(JsonUtils.getMapString(data, "maxscore"));

        // 成绩区间数据处理部分
        List<Map<String, Object>> sections;
        try {
            // If cjqj is missing or fails to parse, sections falls back to an empty list and the
            // report is still sent with no sections.
            sections = JsonUtils.parseMapList(JsonUtils.getMapString(data, "cjqj"));
        } catch (Exception e) {
            sections = new ArrayList<>();
            e.printStackTrace();
        }
        List<ScoreMetric> list = new ArrayList<>();
        // One ScoreMetric per entry, kept in reply order, with num as its key and qj as its value.
        for (Map<String, Object> section : sections) {
            ScoreMetric metric = new ScoreMetric();
            metric.setKey(JsonUtils.getMapString(section, "num"));
            metric.setValue(JsonUtils.getMapString(section, "qj"));

            list.add(metric);
        }
        courseStat.setSections(list);

        // 成绩排行部分
        List<Map<String, Object>> ranks;
        try {
            // Parsed separately from cjqj, so a bad bbpm only empties the rank list and leaves the
            // sections intact.
            ranks = JsonUtils.parseMapList(JsonUtils.getMapString(data, "bbpm"));
        } catch (Exception e) {
            ranks = new ArrayList<>();
            e.printStackTrace();
        }
        List<ScoreRankItem> rankItems = new ArrayList<>();
        for (Map<String, Object> object : ranks) {
            ScoreRankItem item = new ScoreRankItem();

            item.setName(JsonUtils.getMapString(object, "xscj"));
            item.setScore(JsonUtils.getMapString(object, "likenum"));
            item.setId(JsonUtils.getMapString(object, "xh"));
            item.setState(JsonUtils.getMapString(object, "islike"));

            item.setFlag(JsonUtils.getMapString(object, "pm"));
            item.setRemark(JsonUtils.getMapString(object, "zscj"));
            item.setSortKey(JsonUtils.getMapString(object, "xm"));

            rankItems.add(item);
        }
        courseStat.setItems(rankItems);

        Handler handler = presenter.handler;
        // Sent only after both lists are attached, so the receiver always gets the full report in
        // one message.
        presenter.sendHandlerMessageWhat(handler, 8152642, courseStat);
    }
}
