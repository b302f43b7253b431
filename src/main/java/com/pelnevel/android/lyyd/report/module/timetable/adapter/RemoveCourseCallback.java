/*
 * Carries out a confirmed removal. When the ConfirmDialog opened by AddCourseClickListener calls
 * onCompleted, it asks the adapter's presenter to remove the course. It shows a loading dialog
 * only if removeCourse returns true.
 */
package com.pelnevel.android.lyyd.report.module.timetable.adapter;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;

class RemoveCourseCallback implements CompletionListener {

    final AddCourseClickListener parent;

    RemoveCourseCallback(AddCourseClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCompleted() {
        boolean removed = parent.adapter.listener.removeCourse(parent.course, false);
        if (removed) LoadingDialogUtil.showLoadingDialog(parent.adapter.context, false);
    }
}
