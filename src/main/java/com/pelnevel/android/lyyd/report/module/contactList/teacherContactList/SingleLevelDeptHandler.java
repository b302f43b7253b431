/*
 * Receives load results for the single-level department screen and applies them to the activity's
 * fields. On a success message, the received Department either fills the screen or, if it is
 * unusable, shows the empty view. A failure message shows the network error only when no usable
 * department is held. The handler writes directly into the activity's department, deptAdapter and
 * mExpandListView.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.adapter.DeptListAdapter;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.entity.Department;

/**
 * SingleLevelDeptListActivity - 自定义Handler
 */
class SingleLevelDeptHandler extends Handler {
    private final SingleLevelDeptListActivity activity;

    SingleLevelDeptHandler(SingleLevelDeptListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4461:
                // The department is stored before it is checked, so an unusable payload still
                // replaces the department held before it.
                activity.department = (Department) msg.obj;
                // Both lists must be non-null to show content. For example, a department with
                // staff but a null dept list shows the empty view.
                if (activity.department == null ||
                        activity.department.getStaffList() == null ||
                        activity.department.getDeptList() == null) {
                    activity.showDefaultEmptyView();
                    break;
                }

                // The adapter is built once. Later loads swap its department and notify it instead
                // of rebuilding it.
                if (activity.deptAdapter == null) {
                    activity.deptAdapter = new DeptListAdapter(activity.context, activity.department);
                    activity.mExpandListView.setAdapter(activity.deptAdapter);
                } else {
                    activity.deptAdapter.setDepartment(activity.department);
                    activity.deptAdapter.notifyDataSetChanged();
                }
                activity.showContentView();
                break;
            case 4462:
                // Because && binds tighter than ||, the error appears when no department is held
                // or when both of its lists are null. Data already on screen stays visible.
                if (activity.department == null ||
                        activity.department.getStaffList() == null &&
                                activity.department.getDeptList() == null) {
                    activity.showDefaultNetworkError();
                }
                break;
            default:
                break;
        }
        // The base Handler runs after every case, including the ones that break early.
        super.handleMessage(msg);
    }

}
