package com.pelnevel.android.lyyd.report.module.score.version3.query;

import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreSummary;

import java.util.Map;

/**
 * 时间回调：解析时间字段并封装为 ScoreSummary。
 */
class TimeCallback implements MapCallback {

    final ScoreController presenter;

    TimeCallback(ScoreController caller) {
        this.presenter = caller;
    }

    @Override
    public void onFailure(String item) {
        LogUtils.logInfo(getClass(), item);
        Handler handler = presenter.handler;
        // Failure goes out as 17344 and success as 17533.
        presenter.sendHandlerMessageWhat(handler, 17344, item);
    }

    @Override
    public void onSuccess(Map<String, Object> data) {
        // 网络返回之后的处理
        ScoreSummary summary = new ScoreSummary();

        // nexttime is stored as the countdown and upddate as the last statistic time, both as raw
        // strings. No date parsing is done, so the format is whatever the server sends.
        summary.setNextUpdateCountdown(JsonUtils.getMapString(data, "nexttime"));
        summary.setLastStatisticTime(JsonUtils.getMapString(data, "upddate"));

        Handler handler = presenter.handler;
        presenter.sendHandlerMessageWhat(handler, 17533, summary);
    }


}
