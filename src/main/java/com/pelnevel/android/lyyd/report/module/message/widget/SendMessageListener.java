/*
 * Takes each message the client sends, stores it through ChatManager.saveMessage, broadcasts a
 * refresh and hands the message back.
 */
package com.pelnevel.android.lyyd.report.module.message.widget;

import com.pelnevel.android.lyyd.report.module.YBGApplication;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 〈消息发送监听器〉
 */

class SendMessageListener implements RongIM.OnSendMessageListener {
    final ChatConnectCallback connectCallback;

    SendMessageListener(ChatConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    @Override
    public RongIMClient.Message onSent(RongIMClient.Message message) {
        ChatManager.saveMessage(message);

        //向当前接收消息这 发送一条广播以供刷新页面
        ChatManager.sendUpdateBroadcast(YBGApplication.getApplication());
        // Returns the same object it received, without changing it here.
        return message;
    }
}
