/*
 * Opens the detail page of the tapped user when the account is activated, passing its user id,
 * school id and user type to IntentNavigator, and otherwise shows a no-user toast; a detail event
 * is counted first for the helper's contact type.
 */
package com.pelnevel.android.lyyd.report.module.contactList;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.IntentNavigator;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class UserDetailClickListener implements View.OnClickListener {
    final ContactHelper helper;
    final UserInfo info;

    UserDetailClickListener(ContactHelper helper, UserInfo info) {
        this.helper = helper;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if(helper.contactType.equals(ContactHelper.ContactType.STUDENT)) {
            StatisticAnalysisUtil.countKeyEvent2(helper.context, StatisticAnalysisUtil.classContactDetail);
        }else if(helper.contactType.equals(ContactHelper.ContactType.TEACHER)){
            StatisticAnalysisUtil.countKeyEvent2(helper.context, StatisticAnalysisUtil.staffContactDetail);
        }
        // Activation alone decides the outcome, with no phone list involved; info is not
        // null-checked here because ContactHelper only attaches this listener for a non-null user.
        if (info.isActivated()) {
            IntentNavigator.jumpToUserDetail(helper.context, info.getUserId(),info.getSchoolId(),info.getUserType());
        } else {
            ToastUtils.showMsgIfTopActivity(helper.context, helper.context.getString(R.string.no_user));
        }
    }
}
