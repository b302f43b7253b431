/*
 * Passes the result of a RongIM add-to-blacklist call, started by ChatManager.addToBlacklist, to
 * an optional StatusCallback. Any error code except TIMEOUT also makes ChatManager reconnect.
 */
package com.pelnevel.android.lyyd.report.module.message.widget;

import com.pelnevel.android.lyyd.report.framework.interfaces.StatusCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ErrorCode;

/**
 * 〈用于处理加入黑名单结果的回调〉
 */

final class AddBlacklistCallback implements RongIM.OperationCallback {
    final StatusCallback callback;

    AddBlacklistCallback(StatusCallback callback) {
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
            //超时不进行重连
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

        // Only TIMEOUT skips the reconnect. retryConnect either connects with the cached token or
        // first requests a new one.
        if (needRetry) {
            ChatManager.retryConnect();
        }
    }
}
