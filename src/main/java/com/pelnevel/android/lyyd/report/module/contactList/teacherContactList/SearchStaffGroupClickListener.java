/*
 * Row tap handler for staff search results. It counts an event and looks up the tapped person's
 * phone numbers. It then either shows a PhoneListDialog, whose choice PhoneDialListener dials, or
 * shows a toast that there are none.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.view.View;
import android.widget.ExpandableListView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.PhoneListDialog;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

import java.util.List;

class SearchStaffGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SearchStaffActivity activity;

    SearchStaffGroupClickListener(SearchStaffActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.staffContactList);

        // The name comes from the adapter and the phones from staffList, both at groupPosition, so
        // the two must stay in the same order. The adapter is built from staffList, which keeps
        // them aligned.
        final UserInfo user = activity.staffAdapter.getUser(groupPosition);
        List<String> phoneList = activity.contactHelper.getContactPhones(activity.staffList.get(groupPosition));
        if (phoneList != null && phoneList.size() > 0) {
            PhoneListDialog phoneListDlg = new PhoneListDialog(activity.context, phoneList, new PhoneDialListener(this), "打电话给" + user.getName(), "取消");
            phoneListDlg.show();
        } else {
            ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_phones));
        }

        // Returning true consumes the tap, so rows never expand from a click.
        return true;
    }
}
