/*
 * Runs the course removal once the user confirms the dialog opened by the delete click listener,
 * reaching the activity through that listener.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;

class CourseDeleteConfirmListener implements CompletionListener {
    final CourseDetailDeleteClickListener presenter;

    CourseDeleteConfirmListener(CourseDetailDeleteClickListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        // The loading dialog appears only when removeCourse returns true.
        if (presenter.activity.courseOperationHelper.removeCourse(presenter.activity.course, true)) {
            LoadingDialogUtil.showLoadingDialog(presenter.activity.context);
        }
    }
}
