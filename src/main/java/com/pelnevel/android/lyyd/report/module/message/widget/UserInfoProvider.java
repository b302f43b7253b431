/*
 * Gives RongIM a name and avatar for a chat id. The current user gets their own profile, the
 * LYDX_ADMIN_2 id gets fixed values, and anyone else gets the nickname and avatar stored locally
 * and read through MessageQueryDao. Missing stored data yields empty strings instead of an error.
 */
package com.pelnevel.android.lyyd.report.module.message.widget;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.message.dao.MessageQueryDao;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.List;

/**
 * 〈用户信息提供者实现类〉
 */

final class UserInfoProvider implements RongIM.GetUserInfoProvider {
    @Override
    public RongIMClient.UserInfo getUserInfo(String s) {
        String nickname;
        String avatar;
        //如果 targetId 是当前用户的id则直接返回当前用户的信息
        if (s.equals(ChatManager.buildChatIdFromUser(AppConfig2.currentUser))) {
            nickname = AppConfig2.currentUser.getNickname();
            // An empty avatar on the current user is replaced by a default image address.
            avatar = TextUtils.isEmpty(AppConfig2.currentUser.getAvatar()) ?
                    "http://www.chatapp.example/images/user_default.png" : AppConfig2.currentUser.getAvatar();
        } else if (s.equals("LYDX_ADMIN_2")) {
            // These fixed values match the ones ChatManager.saveMessage writes for this id.
            nickname = "产品君";
            avatar = "http://chatapp.example/feedbackuser.png";
        } else {
            //从数据库中提取 头像 与 昵称 信息
            List<String> infos = new MessageQueryDao(YBGApplication.getApplication(), null).queryNameAndIcon(s);
            //默认昵称为空
            nickname = "";
            //默认头像为空
            avatar = "";

            // The list is read as nickname, then avatar. A one-item list sets the nickname and
            // leaves the avatar empty, and an empty list leaves both empty. Either case is logged.
            try {
                //取出昵称与头像
                nickname = infos.get(0);
                avatar = infos.get(1);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                LogUtils.logWarn(ChatManager.class, e.toString());
            }
        }

        // A new UserInfo is built every time, with the requested id passed through unchanged.
        return new RongIMClient.UserInfo(s, nickname, avatar);
    }
}
