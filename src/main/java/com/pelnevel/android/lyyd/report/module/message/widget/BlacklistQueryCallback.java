/*
 * Turns the blacklist-status reply for ChatManager.queryBlacklistStatus into a Boolean for an
 * optional ResultCallback. An error is passed on as a fixed network message and, unless it is a
 * timeout, also starts ChatManager.retryConnect.
 */
package com.pelnevel.android.lyyd.report.module.message.widget;

import com.pelnevel.android.lyyd.report.framework.interfaces.ResultCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ErrorCode;
import io.rong.imlib.RongIMClient;

/**
 * 〈用于处理黑名单查询结果的回调〉
 */

final class BlacklistQueryCallback implements RongIM.GetUserBlacklistCallback {
    final ResultCallback callback;

    BlacklistQueryCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(RongIMClient.BlacklistStatus blackRelatedData) {
        if (callback != null) {
            // Only EXIT_BLACK_LIST maps to true, and every other status maps to false. With a null
            // callback the reply is dropped.
            if (blackRelatedData == RongIMClient.BlacklistStatus.EXIT_BLACK_LIST) {
                callback.onResult(Boolean.valueOf(true));
            } else {
                callback.onResult(Boolean.valueOf(false));
            }
        }
    }

    @Override
    public void onError(ErrorCode e) {
        boolean needRetry;
        switch (e){
            //超时不进行重连
            case TIMEOUT:
                needRetry = false;
                break;
            default:
                needRetry = true;
                break;
        }
        // The caller hears about the error before any reconnect is started. A TIMEOUT code reports
        // the error but leaves the connection alone.
        if (callback != null) {
            callback.onError("连接不到网络，请稍后再试");
        }

        if (needRetry) {
            ChatManager.retryConnect();
        }
    }
}
