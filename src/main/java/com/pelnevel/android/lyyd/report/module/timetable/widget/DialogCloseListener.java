/*
 * Closes the given dialog on any click of the view it is set on, whichever view that is.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.view.View;

/** 对话框单击关闭事件 */
class DialogCloseListener implements View.OnClickListener {
    final MultiCoursesDialog dialog;

    DialogCloseListener(MultiCoursesDialog multiCoursesDialog) {
        dialog = multiCoursesDialog;
    }

    public void onClick(View arg0) {
        dialog.dismiss();
    }
}
