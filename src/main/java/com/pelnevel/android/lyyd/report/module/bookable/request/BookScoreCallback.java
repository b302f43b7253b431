/*
 * Reads a single book's score from the "fs" entry of a rating response and sends it to the
 * loader's handler as a Float, or sends the failure text on error.
 */
package com.pelnevel.android.lyyd.report.module.bookable.request;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;

import java.util.Map;

class BookScoreCallback implements MapCallback {
    final BookDataLoader presenter;

    BookScoreCallback(BookDataLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String msg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 64862, msg);
    }

    @Override
    public void onSuccess(Map<String, Object> map) {
        String rate = JsonUtils.getMapString(map, "fs");
        float score = 0.0f;
        try {
            // A score that cannot be parsed is logged and sent as 0.0. Unlike parseExtraInfo, this
            // does not raise a negative score to zero.
            score = Float.valueOf(rate);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            LogUtils.logWarn(getClass(), e.toString());
        }
        presenter.sendHandlerMessageWhat(presenter.handler, 64861, score);
    }
}
