/*
 * Handles a tap on a search result row. It records the same statistics event as the main class
 * list and gets that person's phone numbers. It then either opens a dialog to choose a number or
 * shows a no-phones toast.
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

class SearchClassmateGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SearchClassmateActivity activity;

    SearchClassmateGroupClickListener(SearchClassmateActivity activity) {
        this.activity = activity;
    }

    /**
     * groupPosition indexes both the adapter and filteredUsers, which the adapter was built over,
     * so the name and the numbers belong to one person. Returning true marks the click as handled,
     * so the row does not expand or collapse.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.classContactList);
        UserInfo userInfo = activity.adapter.getUser(groupPosition);
        List<String> phones = activity.contactHelper.getContactPhones(activity.filteredUsers.get(groupPosition));
        if (phones != null && phones.size() > 0) {
            // A chosen number goes to PhoneDialCallback, which opens the dialer with it.
            PhoneListDialog phoneDialog = new PhoneListDialog(activity.context, phones, new PhoneDialCallback(this), "打电话给" + userInfo.getName(), "取消");
            phoneDialog.show();
        } else {
            ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_phones));
        }
        return true;
    }
}
