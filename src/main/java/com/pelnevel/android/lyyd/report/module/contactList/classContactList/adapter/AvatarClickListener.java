/*
 * Opens the detail screen of one classmate when their avatar in the class contact list is tapped,
 * after counting the tap as a statistics event. The adapter supplies the context, and the user is
 * fixed when the listener is built for a row.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.IntentNavigator;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class AvatarClickListener implements View.OnClickListener  {
    final ContactListAdapter adapter;
    final UserInfo user;

    AvatarClickListener(ContactListAdapter adapter, UserInfo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {

        //统计“点击班级通讯录头像”的按钮的使用次数
        StatisticAnalysisUtil.countKeyEvent2(adapter.context, StatisticAnalysisUtil.classContactPhoto);

        IntentNavigator.jumpToUserDetail(adapter.context, user.getUserId(), user.getSchoolId(), user.getUserType(), user.isActivated());
    }
}
