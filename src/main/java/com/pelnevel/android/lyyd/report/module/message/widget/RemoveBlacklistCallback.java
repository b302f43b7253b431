/*
 * Passes the result of a RongIM remove-from-blacklist call, started by
 * ChatManager.removeFromBlacklist, to an optional StatusCallback. Any error code except TIMEOUT
 * also makes ChatManager reconnect.
 */
package com.pelnevel.android.lyyd.report.module.message.widget;

import com.pelnevel.android.lyyd.report.framework.interfaces.StatusCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ErrorCode;

/**
 * 〈用于处理移出黑名单结果的回调〉
 */

final class RemoveBlacklistCallback implements RongIM.OperationCallback {
    final StatusCallback callback;

    RemoveBlacklistCallback(StatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // Success is reported through onStart, and with a null callback success does nothing.
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onError(ErrorCode e) {
        boolean needRetry;
        switch (e){
            case TIMEOUT:
                needRetry = false;
                break;
            default:
                needRetry = true;
                break;
        }

        if (callback != null) {
            callback.onMessage("连接不到网络，请稍后再试");
        }

        // TIMEOUT skips the reconnect. Every other code calls retryConnect after the caller has
        // been told.
        if (needRetry) {
            ChatManager.retryConnect();
        }
    }
}
