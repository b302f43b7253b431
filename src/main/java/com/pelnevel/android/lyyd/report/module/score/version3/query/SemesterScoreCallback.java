/*
 * Builds a three-level tree from a grade list reply: a ScoreSection with six header strings, its
 * ScoreCourseGroup children from xqcjlb, and in each group the ScoreInfo entries from cjlb.
 * ScoreController.loadGradeList creates it per request. The finished tree is posted under what
 * 41564 through the controller's Handler; on failure the message is logged and posted under 41565.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.query;

import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreCourseGroup;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreInfo;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 成绩回调：接收成绩列表数据 Map，将所有课程分组与具体成绩项
 * 转换为实体对象树，通过 Handler 发出。
 */
class SemesterScoreCallback implements MapCallback {
    /**
     * 控制器引用 用于将解析后的数据转发给 Handler
     */
    final ScoreController presenter;

    SemesterScoreCallback(ScoreController caller) {
        this.presenter = caller;
    }

    @Override
    public void onFailure(String item) {// item为错误信息
        LogUtils.logInfo(getClass(), item);
        Handler handler = presenter.handler;
        presenter.sendHandlerMessageWhat(handler, 41565, item);
    }

    @Override
    public void onSuccess(Map<String, Object> data) {
        ScoreSection lesson = new ScoreSection();

        // 顶部数据
        lesson.setTitle(JsonUtils.getMapString(data, "xn"));
        lesson.setSubtitle(JsonUtils.getMapString(data, "xnjd"));
        lesson.setRemark(JsonUtils.getMapString(data, "bjpm"));
        lesson.setAverage(JsonUtils.getMapString(data, "bjpmsj"));
        lesson.setRank(JsonUtils.getMapString(data, "zypm"));
        lesson.setTotal(JsonUtils.getMapString(data, "zypmsj"));

        List<ScoreCourseGroup> subList = new ArrayList<>();
        // 获取成绩的list分组儿集合
        List<Map<String, Object>> groups;
        try {
            // A missing or unparsable xqcjlb leaves the section with an empty child list instead
            // of stopping the callback.
            groups = JsonUtils.parseMapList(JsonUtils.getMapString(data, "xqcjlb"));
        } catch (Exception e) {
            groups = new ArrayList<>();
            e.printStackTrace();
        }
        // group部分
        for (Map<String, Object> object : groups) {
            // Groups keep reply order; for example, if xqcjlb holds two groups whose cjlb lists
            // have 3 and 0 entries, the section gets two children holding 3 and 0 ScoreInfo
            // objects.
            ScoreCourseGroup group = new ScoreCourseGroup();

            // 组成绩分组数据
            group.setCode(JsonUtils.getMapString(object, "xn"));
            group.setName(JsonUtils.getMapString(object, "xq"));
            group.setType(JsonUtils.getMapString(object, "jd"));

            List<Map<String, Object>> docs; //获取具体成绩
            try {
                // Each group's cjlb is parsed on its own, so one bad group gets an empty score
                // list while the other groups keep theirs.
                docs = JsonUtils.parseMapList(JsonUtils.getMapString(object, "cjlb"));
            } catch (Exception e) {
                docs = new ArrayList<>();
                e.printStackTrace();
            }
            // leaf部分
            List<ScoreInfo> list = new ArrayList<>();
            // Thirteen string fields are copied per entry with no conversion, so credits, grades
            // and grade points stay in the server's text form.
            for (Map<String, Object> map : docs) {
                ScoreInfo scoreInfo = new ScoreInfo();

                scoreInfo.setKcdm(JsonUtils.getMapString(map, "kcdm")); // 课程代码
                scoreInfo.setKcmc(JsonUtils.getMapString(map, "kcmc")); // 课程名称
                scoreInfo.setKcxz(JsonUtils.getMapString(map, "kcxz")); // 课程性质

                scoreInfo.setXf(JsonUtils.getMapString(map, "xf"));
                scoreInfo.setPscj(JsonUtils.getMapString(map, "pscj"));
                scoreInfo.setQmcj(JsonUtils.getMapString(map, "qmcj"));

                scoreInfo.setBkcj(JsonUtils.getMapString(map, "bkcj"));
                scoreInfo.setZscj(JsonUtils.getMapString(map, "zscj"));
                scoreInfo.setJd(JsonUtils.getMapString(map, "jd"));

                scoreInfo.setSfyd(JsonUtils.getMapString(map, "sfyd"));
                scoreInfo.setXscj(JsonUtils.getMapString(map, "xscj"));
                scoreInfo.setQzcj(JsonUtils.getMapString(map, "qzcj"));

                scoreInfo.setCxcj(JsonUtils.getMapString(map, "cxcj"));

                list.add(scoreInfo);
            }
            group.setScores(list);// 设置课程成绩列表
            subList.add(group); // 添加成绩分组儿
        }
        lesson.setChildren(subList);// 设置成绩分组儿

        Handler handler = presenter.handler;
        // Posted only after every group and its scores are attached, so the receiver gets the
        // whole tree in one message.
        presenter.sendHandlerMessageWhat(handler, 41564, lesson);
    }


}
