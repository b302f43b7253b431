/*
 * Saves the tapped user into the device contacts by passing the helper's merged phone list, with
 * the user's name and department, to IntentUtils.insertContact, or shows a toast when there are no
 * numbers; a save event is then counted per contact type.
 */
package com.pelnevel.android.lyyd.report.module.contactList;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.IntentUtils;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

import java.util.List;

class SaveContactClickListener implements View.OnClickListener {
    final ContactHelper helper;
    final UserInfo info;

    SaveContactClickListener(ContactHelper helper, UserInfo info) {
        this.helper = helper;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        List<String> phones = helper.getContactPhones(info);
        // Unlike dialling, all numbers are passed at once with no picker, the cornet first as
        // ordered by getContactPhones.
        if(phones!=null && phones.size()>0){
            IntentUtils.insertContact(helper.context, info.getName(), info.getDepartment(), phones);
        }else{
            ToastUtils.showMsgIfTopActivity(helper.context, helper.context.getString(R.string.no_phones));
        }
        // Counted even when nothing was saved because the list was empty.
        if(helper.contactType.equals(ContactHelper.ContactType.STUDENT)) {
            StatisticAnalysisUtil.countKeyEvent2(helper.context, StatisticAnalysisUtil.classContactSaveToPhone);
        }else if(helper.contactType.equals(ContactHelper.ContactType.TEACHER)){
            StatisticAnalysisUtil.countKeyEvent2(helper.context, StatisticAnalysisUtil.staffContactSaveToPhone);
        }
    }
}
