/*
 * Used by ScoreController.deleteComment with the comment to remove; onFailure posts the message
 * under what 87318, and onWarning posts under 87348 either that comment or null.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.query;

import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreComment;

/**
 * 根据服务端返回的字符串状态，
 * 决定是否回传 ScoreComment。
 */
class ToggleLikeCallback implements MessageCallback {
    final ScoreController presenter;
    final ScoreComment comment;

    ToggleLikeCallback(ScoreController caller, ScoreComment comment) {
        this.presenter = caller;
        this.comment = comment;
    }

    @Override
    public void onFailure(String item) {
        Handler handler = presenter.handler;
        presenter.sendHandlerMessageWhat(handler, 87318, item);
    }

    @Override
    public void onWarning(String item) {
        ScoreComment item2 = null;
        // Only the exact string "true" sends the comment; any other value, including null, sends
        // null as obj, so the receiver must check for null.
        if ("true".equals(item)) {
            item2 = comment;
        }

        Handler handler = presenter.handler;
        presenter.sendHandlerMessageWhat(handler, 87348, item2);
    }
}
