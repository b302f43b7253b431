/*
 * Used by ScoreController.loadTerms to turn a list reply into a List of strings posted under what
 * 415642; a failure posts its message under 415652 instead.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.query;

import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 列表回调：将 List<Map> 数据按下标键取值，转成字符串列表。
 */
class ResultListCallback implements ListCallback {

    final ScoreController presenter;

    ResultListCallback(ScoreController caller) {
        this.presenter = caller;
    }

    @Override
    public void onFailure(String item) {
        Handler handler = presenter.handler;
        presenter.sendHandlerMessageWhat(handler, 415652, item);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> data) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < data.size(); i++) {
            // Each element is read under its own index as key, e.g. element 0 by key "0" and
            // element 2 by key "2", so the position in the reply decides which key is looked up.
            list.add(JsonUtils.getMapString(data.get(i), i + ""));
        }

        Handler handler = presenter.handler;
        presenter.sendHandlerMessageWhat(handler, 415642, list);
    }
}
