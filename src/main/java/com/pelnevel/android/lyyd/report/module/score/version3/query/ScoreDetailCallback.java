/*
 * Wraps the reply to a course rank request from ScoreController.loadScoreDetail into a ScoreEntry,
 * together with the school year, semester, index, total and ScoreInfo captured at construction.
 * onFailure and onWarning build the same entry and differ only in the message id, 87352 and 87551.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.query;

import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreEntry;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreInfo;

/**
 * 成绩详情回调：将结果连同请求参数封装为 ScoreEntry，
 * 分别以消息标识 87352/87551 发出。
 */
class ScoreDetailCallback implements MessageCallback {
    final ScoreInfo scoreInfo;
    final ScoreController presenter;
    final int lessonIndex;
    final String xn;
    final String xq;
    final int typeIndex;

    ScoreDetailCallback(
        ScoreController caller, String xn, String xq, int xn2, int xq2,
        ScoreInfo item) {
        this.presenter = caller;
        this.xn = xn;
        this.xq = xq;
        // The constructor's xn2 becomes typeIndex and is sent as the entry's index; xq2 becomes
        // lessonIndex and is sent as its total.
        this.typeIndex = xn2;
        this.lessonIndex = xq2;
        this.scoreInfo = item;
    }

    @Override
    public void onFailure(String item) {
        ScoreEntry entry = new ScoreEntry();
        entry.setSchoolYear(xn);
        entry.setSemester(xq);
        // The server's message string is stored in the course code field; the course code passed
        // to loadScoreDetail is not kept here.
        entry.setCourseCode(item);
        entry.setIndex(typeIndex);
        entry.setTotal(lessonIndex);
        entry.setScoreInfo(scoreInfo);

        Handler handler = presenter.handler;
        presenter.sendHandlerMessageWhat(handler, 87352, entry);
    }

    @Override
    public void onWarning(String item) {
        ScoreEntry entry = new ScoreEntry();
        entry.setSchoolYear(xn);
        entry.setSemester(xq);
        entry.setCourseCode(item);
        entry.setIndex(typeIndex);
        entry.setTotal(lessonIndex);
        entry.setScoreInfo(scoreInfo);

        Handler handler = presenter.handler;
        presenter.sendHandlerMessageWhat(handler, 87551, entry);
    }


}
