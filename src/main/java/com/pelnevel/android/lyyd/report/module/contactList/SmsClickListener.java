/*
 * Handles a tap on the SMS button: it first counts a message event for the helper's contact type,
 * then shows a phone picker over the merged number list whose selection SmsCallback turns into a
 * message, or a toast if the list is null or empty.
 */
package com.pelnevel.android.lyyd.report.module.contactList;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.PhoneListDialog;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

import java.util.List;

class SmsClickListener implements View.OnClickListener {
    final ContactHelper helper;
    final UserInfo info;

    SmsClickListener(ContactHelper helper, UserInfo info) {
        this.helper = helper;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Statistics come before the phone lookup here, the reverse of the dial listener, so the
        // count is made before any dialog work.
        if(helper.contactType.equals(ContactHelper.ContactType.STUDENT)) {
            StatisticAnalysisUtil.countKeyEvent2(helper.context, StatisticAnalysisUtil.classContactMessage);
        }else if(helper.contactType.equals(ContactHelper.ContactType.TEACHER)){
            StatisticAnalysisUtil.countKeyEvent2(helper.context, StatisticAnalysisUtil.staffContactMessage);
        }
        List<String> phones = helper.getContactPhones(info);
        if(phones!=null && phones.size()>0) {
            // The dialog holds SmsCallback, which reaches back through this listener to the
            // helper's context once a number is picked.
            PhoneListDialog sendSMSDialog = new PhoneListDialog(helper.context, phones, new SmsCallback(this), "发短信给" + info.getName(), "取消");
            sendSMSDialog.show();     
        }else{
            ToastUtils.showMsgIfTopActivity(helper.context, helper.context.getString(R.string.no_phones));
        }
    }
}
