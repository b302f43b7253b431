/*
 * Applies load results to the two-level department screen. On success it copies the received
 * departments into the activity's own list, which the tree adapter holds by reference, so a refill
 * plus notify is enough to refresh. It also expands the first group. On failure it shows the
 * network error only when nothing was loaded earlier.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.adapter.DeptTreeAdapter;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.entity.Department;

import java.util.List;

/**
 * TwoLevelDeptListActivity - 自定义Handler
 */
class TwoLevelDeptHandler extends Handler {
    private final TwoLevelDeptListActivity activity;

    TwoLevelDeptHandler(TwoLevelDeptListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 82359:
                // The payload is cast unchecked to List<Department>. A null or empty list shows
                // the empty view and leaves the earlier list as it was.
                if (msg.obj == null || ((List<Department>) msg.obj).size() <= 0) {
                    activity.showDefaultEmptyView();
                    break;
                }

                // The list is refilled in place rather than the field being reassigned, because
                // the adapter was built over this same list object.
                activity.departmentList.clear();
                activity.departmentList.addAll((List<Department>) msg.obj);
                if (activity.deptTreeAdapter == null) {
                    activity.deptTreeAdapter = new DeptTreeAdapter(activity.context, activity.departmentList);
                    activity.mExpandListView.setAdapter(activity.deptTreeAdapter);
                } else {
                    activity.deptTreeAdapter.notifyDataSetChanged();
                }
                // Only the first group is opened, and only when at least one exists.
                if (activity.deptTreeAdapter.getGroupCount() > 0) {
                    activity.mExpandListView.expandGroup(0);
                }
                activity.showContentView();
                break;
            case 82360:
                // If a refresh fails after a successful load, the departments already shown stay
                // on screen.
                if (activity.departmentList.size() <= 0) {
                    activity.showDefaultNetworkError();
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
