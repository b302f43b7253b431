/*
 * Handles the delete button on the course detail screen by counting the event and asking for
 * confirmation. The course is removed only later, in CourseDeleteConfirmListener, if the user
 * confirms.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class CourseDetailDeleteClickListener implements View.OnClickListener {
    final CourseDetailActivity activity;

    CourseDetailDeleteClickListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatisticAnalysisUtil.countKeyEvent2(activity.context, "course_detail_delete");
        // The confirm listener is given this object so it can reach the activity and its course.
        ConfirmDialog confirmDialog = new ConfirmDialog(activity.context, activity.context.getString(R.string.remove_course_tips),
                new CourseDeleteConfirmListener(this));
        confirmDialog.show();
    }
}
