/*
 * Stores each incoming message through ChatManager.saveMessage and then broadcasts so that open
 * message lists refresh. It is registered by ChatConnectCallback after a successful connect.
 */
package com.pelnevel.android.lyyd.report.module.message.widget;

import com.pelnevel.android.lyyd.report.module.YBGApplication;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 〈消息接收监听器〉
 */

class ReceiveMessageListener implements RongIM.OnReceiveMessageListener {
    final ChatConnectCallback connectCallback;

    ReceiveMessageListener(ChatConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    @Override
    public void onReceived(RongIMClient.Message message, int left) {
        // Saving comes before the broadcast, so receivers that read the database see the new row.
        ChatManager.saveMessage(message);

        //向当前接收消息这 发送一条广播以供刷新页面
        ChatManager.sendUpdateBroadcast(YBGApplication.getApplication());
    }
}
