/*
 * Handles taps inside RongIM chat screens. Message taps get no custom handling, and tapping
 * another user's portrait opens that user's detail page.
 */
package com.pelnevel.android.lyyd.report.module.message.widget;

import android.content.Context;

import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.utils.IntentNavigator;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 〈消息列表项点击监听器〉
 */

final class ConversationClickListener implements RongIM.ConversationBehaviorListener {

    @Override
    public boolean onClickMessage(Context context, RongIMClient.Message message) {
        return false;
    }

    @Override
    public boolean onClickUserPortrait(
            Context context, RongIMClient.ConversationType cType, RongIMClient.UserInfo userInfo) {
        //如果 targetId 不是当前用户，而是他人就跳转到他人的界面
        String targetId = userInfo.getUserId();
        // The chat id splits into school, user and type, for example "s1_42_2". Ids without
        // exactly three parts open nothing, and neither does the current user's own id.
        String[] strings = targetId.split("_");
        if (strings.length == 3 && !targetId.equals(ChatManager.buildChatIdFromUser(AppConfig2.currentUser))) {
            // Arguments go in the order user id, school id, type, which is the same order
            // saveMessage uses for profile requests.
            IntentNavigator.jumpToUserDetail(context, strings[1], strings[0], strings[2], true, "personalMessage");
        }
        return false;
    }
}
