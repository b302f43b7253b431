/*
 * Dispatches on message.what for replies that ChatManager's presenters send to this handler. A
 * token reply saves the current user and connects. A profile reply writes the peer's nickname and
 * avatar into the stored conversations and then broadcasts a refresh. Because it uses Handler's
 * no-argument constructor, it binds to the looper of the thread that first loads ChatManager.
 */
package com.pelnevel.android.lyyd.report.module.message.widget;

import android.os.Handler;

import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.message.dao.MessageDao;

/**
 * 〈聊天服务，Handler的实现类〉
 */

final class MessageHandler extends Handler {

    @Override
    public void handleMessage(android.os.Message message) {
        switch (message.what) {
            //获取融云 token 成功
            case 654054298:
                // The token is passed straight to connectChat. It is not stored in ChatManager's
                // cached chatToken here.
                String chatToken = (String) message.obj;
                //保存当前用户信息
                UserPreferenceUtils.updateCurUserInfo2(YBGApplication.getApplication(), AppConfig2.currentUser);
                //连接IM服务器
                ChatManager.connectChat(chatToken);
                break;
            //获取用户资料成功
            case 7765641:
                UserInfo userInfo = (UserInfo) message.obj;
                //防出现空用户信息的情况
                if (userInfo != null) {
                    //执行更新数据库的昵称与头像的操作
                    MessageDao messageDao = new MessageDao(YBGApplication.getApplication(), null);
                    // The row is found by the chat id rebuilt from the profile. This matches the
                    // moduleType that saveMessage stored when the three parts come back unchanged.
                    messageDao.updateNicknameAndAvatar2(ChatManager.buildChatIdFromUser(userInfo), userInfo.getNickname(), userInfo.getAvatar());

                    //通知消息列表进行刷新
                    ChatManager.sendUpdateBroadcast(YBGApplication.getApplication());
                }
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
