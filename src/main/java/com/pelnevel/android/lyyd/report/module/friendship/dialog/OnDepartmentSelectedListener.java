/*
 * Receives a picked row index and its text from the list picker dialogs.
 */
package com.pelnevel.android.lyyd.report.module.friendship.dialog;

public interface OnDepartmentSelectedListener {
    void onSelected(int index, String value);
}
