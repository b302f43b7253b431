/*
 * Used by ScoreController.markRead; passes the server's status string straight to the controller's
 * Handler, under what 4152642 from onWarning and 4152652 from onFailure, with no parsing or
 * logging.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.query;

import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

/**
 * 仅传递状态字符串的回调。
 */
class PlainStringCallback implements MessageCallback {
    final ScoreController presenter;

    PlainStringCallback(ScoreController caller) {
        this.presenter = caller;
    }

    @Override
    public void onFailure(String item) {
        Handler handler = presenter.handler;
        presenter.sendHandlerMessageWhat(handler, 4152652, item);
    }

    @Override
    public void onWarning(String item) {
        Handler handler = presenter.handler;
        presenter.sendHandlerMessageWhat(handler, 4152642, item);
    }
}
