/*
 * Handles taps on child rows of the two-level department tree. A sub-department with staff opens
 * the single-level screen, passing the department and the activity's appInfo as extras. A staff
 * member opens a dialog listing their phone numbers, or shows a toast when they have none. It
 * reads the activity's tree adapter, contact helper and context, so the adapter must exist before
 * any child can be tapped.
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

/**
 * TwoLevelDeptListActivity - 子节点点击监听器
 */
class TwoLevelDeptChildClickListener implements ExpandableListView.OnChildClickListener {
    /**
     * This field is package-visible so TwoLevelDeptPhoneCallback can reach the activity through
     * this listener.
     */
    final TwoLevelDeptListActivity activity;

    TwoLevelDeptChildClickListener(TwoLevelDeptListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // This event is counted on every child tap, before the child's type is checked.
        StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.staffContactApartment);
        Object child = activity.deptTreeAdapter.getChild(groupPosition, childPosition);
        // A sub-department whose staff count is 0 matches neither branch, so tapping it only
        // records the event.
        if (child instanceof Department && ((Department) child).getStaffNum() > 0) {
            Intent intent = new Intent(activity.context, SingleLevelDeptListActivity.class);
            intent.putExtra("appInfo", activity.appInfo);
            intent.putExtra("department", (Department) child);
            activity.jumpToActivityFromRight(intent);
        } else if (child instanceof UserInfo) {
            List<String> phoneList = activity.contactHelper.getContactPhones((UserInfo) child);
            // A null or empty phone list falls through to the toast.
            if (phoneList != null && phoneList.size() > 0) {
                // A second event is counted only when a dialog with numbers is actually shown.
                StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.staffContactList);
                new PhoneListDialog(
                        activity.context,
                        phoneList,
                        new TwoLevelDeptPhoneCallback(this),
                        "打电话给" + ((UserInfo) child).getName(),
                        "取消"
                ).show();
            } else {
                ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_phones));
            }
        }
        // Returning true reports the click as handled for every child, whichever branch ran.
        return true;
    }

}
