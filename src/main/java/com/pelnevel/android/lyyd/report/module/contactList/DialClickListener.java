/*
 * Handles a tap on the dial button: it collects the user's numbers through the helper, shows a
 * picker whose choice DialCallback dials, or a toast when there are none, and then counts a
 * statistics event keyed by the helper's contact type.
 */
package com.pelnevel.android.lyyd.report.module.contactList;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.PhoneListDialog;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

import java.util.List;

class DialClickListener implements View.OnClickListener {
    final ContactHelper helper;
    final UserInfo info;

    DialClickListener(ContactHelper helper, UserInfo info) {
        this.helper = helper;
        this.info = info;
    }


    /**一、打电话**/
    /**
     * 拨打电话按钮点击事件
     */
    @Override
    public void onClick(View v) {
        List<String> phones = helper.getContactPhones(info);
        if(phones!=null && phones.size()>0) {
            // Dialling happens only after a number is picked in the dialog, through DialCallback
            // reading back this listener's helper.
            new PhoneListDialog(helper.context, phones, new DialCallback(this), "打电话给" + info.getName(), "取消").show();
        }else{
            ToastUtils.showMsgIfTopActivity(helper.context, helper.context.getString(R.string.no_phones));
        }
        // The event is counted whether or not any number was found; a contact type other than
        // these two counts nothing.
        if(helper.contactType.equals(ContactHelper.ContactType.STUDENT)) {
            StatisticAnalysisUtil.countKeyEvent2(helper.context, StatisticAnalysisUtil.classContactPhone);
        }else if(helper.contactType.equals(ContactHelper.ContactType.TEACHER)){
            StatisticAnalysisUtil.countKeyEvent2(helper.context, StatisticAnalysisUtil.staffContactPhone);
        }
    }
}
