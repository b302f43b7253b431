/*
 * Opens a private chat with the tapped user through ChatManager, then records both a counted event
 * and a timed event under the class-contact or staff-contact key chosen by the helper's contact
 * type.
 */
package com.pelnevel.android.lyyd.report.module.contactList;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.message.widget.ChatManager;

class PrivateChatClickListener implements View.OnClickListener {
    final ContactHelper helper;
    final UserInfo info;

    PrivateChatClickListener(ContactHelper helper, UserInfo info) {
        this.helper = helper;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // No phone list is needed here; the chat starts from the UserInfo alone, before any
        // statistics are recorded.
        ChatManager.startPrivateChatWithUser(helper.context, info);
        if(helper.contactType.equals(ContactHelper.ContactType.STUDENT)) {
            StatisticAnalysisUtil.countKeyEvent2(helper.context, StatisticAnalysisUtil.classContactChat);
            // Both calls use the same key, so the counter and the timed record stay paired for
            // each contact type.
            StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.classContactChat);
        }else if(helper.contactType.equals(ContactHelper.ContactType.TEACHER)){
            StatisticAnalysisUtil.countKeyEvent2(helper.context, StatisticAnalysisUtil.staffContactChat);
            StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.staffContactChat);
        }
    }
}
