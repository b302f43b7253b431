/*
 * Receives DepartmentContactLoader's search answers for SearchStaffActivity and updates that
 * screen with either a result list or a network error view.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.adapter.StaffListAdapter;

import java.util.List;

@SuppressWarnings("unchecked")
class SearchStaffHandler extends Handler {
    final SearchStaffActivity activity;

    SearchStaffHandler(SearchStaffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog that SearchStaffActivity.search shows ends with either answer.
        LoadingDialogUtil.dismiss();
        // A message with any other what value only dismisses the dialog.
        switch (msg.what) {
            case 168749:
                // A null or empty list shows the no-people empty view and leaves staffList and any
                // existing adapter untouched.
                if (msg.obj == null || ((List<UserInfo>) msg.obj).size() <= 0) {
                    activity.showEmptyView(null, activity.getString(R.string.no_people));
                } else {
                    // Clears and refills the activity's own list object instead of replacing it,
                    // because the adapter was built around that object. The adapter is created and
                    // attached on the first result and only notified after that.
                    activity.staffList.clear();
                    activity.staffList.addAll((List<UserInfo>) msg.obj);
                    if (activity.staffAdapter == null) {
                        activity.staffAdapter = new StaffListAdapter(activity.context, activity.staffList);
                        activity.mExpandListView.setAdapter(activity.staffAdapter);
                    } else {
                        activity.staffAdapter.notifyDataSetChanged();
                    }
                    activity.showContentView();
                }
                break;
            case 168750:

                activity.showDefaultNetworkError();

                break;
        }
        super.handleMessage(msg);
    }
}
