/*
 * Handles the outcome of RongIM.connect, started by ChatManager.connectChat. On success it stores
 * the client in ChatManager.rongIM, which the other ChatManager methods test before use, and
 * registers the receive, send and connection-status listeners. On TOKEN_INCORRECT it clears the
 * saved token and asks the server for a new one, and that reply returns through MessageHandler to
 * connectChat.
 */
package com.pelnevel.android.lyyd.report.module.message.widget;

import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ErrorCode;
import io.rong.imlib.RongIMClient;

/**
 * 〈用于处理与聊天服务器的连接服务〉
 */

final class ChatConnectCallback implements RongIMClient.ConnectCallback {

    @Override
    public void onSuccess(String s) {
        // Setting rongIM is what marks chat as ready. Until this runs, startPrivateChat and the
        // blacklist methods report an error and retry.
        ChatManager.rongIM = RongIM.getInstance();
        LogUtils.logInfo(ChatManager.class, "connect to chat service SUCCESS.");
        ChatManager.rongIM.setReceiveMessageListener(new ReceiveMessageListener(this));
        /**
         * 设置发送消息的监听器：RongIM.OnSendMessageListener。
         */
        ChatManager.rongIM.setSendMessageListener(new SendMessageListener(this));

        ChatManager.setConnectionListener();
    }

    @Override
    public void onError(ErrorCode errorCode) {
        LogUtils.logWarn(ChatManager.class, "connect to chat service FAIL, errorCode = " + errorCode + ".");
        // Only TOKEN_INCORRECT is acted on, and every other code is only logged.
        switch (errorCode) {
            case TOKEN_INCORRECT:
                //将存储于本地的 token 清空
                AppConfig2.currentUser.setChatToken("");
                // The user is stored with an empty token, so a later ChatManager.init sees no
                // token and requests one instead of reusing the rejected token.
                UserPreferenceUtils.updateCurUserInfo2(YBGApplication.getApplication(), AppConfig2.currentUser);
                //向服务器申请获取新的 token
                ChatManager.requestChatToken();
                break;
            default:
                break;
        }
    }
}
