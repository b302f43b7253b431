/*
 * Handles a tap on a person's row in the class contact list. It records a statistics event and
 * looks up that person's phone numbers. It then either opens a dialog listing the numbers or shows
 * a no-phones toast.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList;

import android.view.View;
import android.widget.ExpandableListView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.PhoneListDialog;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

import java.util.List;

class ClassContactGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ClassContactListActivity activity;

    ClassContactGroupClickListener(ClassContactListActivity activity) {
        this.activity = activity;
    }

    /**
     * The same groupPosition indexes both the adapter and the activity's userList, which the
     * adapter was built over, so the name and the numbers belong to one person. Returning true
     * marks the click as handled, so the list does not expand or collapse the row itself.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.classContactList);
        UserInfo userInfo = activity.adapter.getUser(groupPosition);
        List<String> phones = activity.contactHelper.getContactPhones(activity.userList.get(groupPosition));
        if (phones != null && phones.size() > 0) {
            // Choosing a number in the dialog goes to ClassContactPhoneCallback, which dials it.
            PhoneListDialog phoneDialog = new PhoneListDialog(activity.context, phones, new ClassContactPhoneCallback(this), "打电话给" + userInfo.getName(), "取消");
            phoneDialog.show();
        } else {
            ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_phones));
        }
        return true;
    }
}
