/*
 * Shows or hides one staff row's action panel in the department tree on each tap. GONE removes the
 * panel from layout, so the row shrinks while it is hidden.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.adapter;

import android.view.View;

/**
 * DeptTreeAdapter - 部门列表 - 子对象 - 更多 - 监听器
 */
class MoreOperationToggleListener implements View.OnClickListener {
    private final DeptTreeAdapter adapter;
    private final View container;

    MoreOperationToggleListener(DeptTreeAdapter adapter, View container) {
        this.adapter = adapter;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
        }
    }
}
