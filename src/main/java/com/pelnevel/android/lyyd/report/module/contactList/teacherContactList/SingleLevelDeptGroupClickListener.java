/*
 * Row tap handler for a department's list, where each group is either a Department or a UserInfo.
 * A department with staff opens a new SingleLevelDeptListActivity for it, carrying the same
 * appInfo, so nested departments are browsed one screen per level. A person gets a phone chooser
 * or a no-phones toast.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.PhoneListDialog;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.entity.Department;

import java.util.List;

class SingleLevelDeptGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SingleLevelDeptListActivity activity;

    SingleLevelDeptGroupClickListener(SingleLevelDeptListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // This event is counted on every tap; the contact-list event below is counted in addition
        // only when a phone chooser opens.
        StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.staffContactApartment);
        Object object = activity.deptAdapter.getGroup(groupPosition);
        // A Department whose staff number is zero or less matches neither branch, so the tap does
        // nothing beyond the count.
        if (object instanceof Department && ((Department) object).getStaffNum() > 0) {
            Department dept = (Department) object;
            Intent intent = new Intent(activity.context, SingleLevelDeptListActivity.class);
            intent.putExtra("appInfo", activity.appInfo);
            intent.putExtra("department", dept);
            activity.jumpToActivityFromRight(intent);
        } else if (object instanceof UserInfo) {
            final UserInfo user = (UserInfo) object;
            List<String> phoneList = activity.contactHelper.getContactPhones(user);
            if (phoneList != null && phoneList.size() > 0) {
                StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.staffContactList);
                PhoneListDialog phoneListDlg = new PhoneListDialog(activity.context, phoneList, new SingleLevelDeptPhoneCallback(this), "打电话给" + user.getName(), "取消");
                phoneListDlg.show();
            } else {
                ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_phones));
            }
        }
        // Always consumes the tap, so groups never expand from a click.
        return true;
    }
}
