/*
 * Forwards the outcome of a comment send request, created by ScoreController.sendComment, to the
 * controller's Handler through sendHandlerMessageWhat: onFailure posts the message string under
 * what 87218 and onWarning under 87248, with no parsing.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.query;

import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

/**
 * 评论操作回调：负责把评论相关操作结果通过 Handler 发出。
 */
class CommentActionCallback implements MessageCallback {

    final ScoreController presenter;

    CommentActionCallback(ScoreController caller) {
        this.presenter = caller;
    }

    @Override
    public void onFailure(String item) {
        Handler handler = presenter.handler;
        presenter.sendHandlerMessageWhat(handler, 87218, item);
    }

    @Override
    public void onWarning(String item) {
        Handler handler = presenter.handler;
        presenter.sendHandlerMessageWhat(handler, 87248, item);
    }
}
