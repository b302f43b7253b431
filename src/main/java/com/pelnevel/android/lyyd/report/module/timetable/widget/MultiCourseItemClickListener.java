/*
 * Opens the detail screen for the tapped course in the dialog's list, passing the course as a
 * serializable extra, then closes the dialog.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.module.timetable.CourseDetailActivity;

import java.io.Serializable;

class MultiCourseItemClickListener implements AdapterView.OnItemClickListener {
    final MultiCoursesDialog dialog;

    MultiCourseItemClickListener(MultiCoursesDialog multiCoursesDialog) {
        dialog = multiCoursesDialog;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        Intent intent = new Intent(dialog.context, CourseDetailActivity.class);
        intent.putExtra("course", (Serializable) dialog.courses.get(position));
        // If the context is not an ActivityJumper the cast throws, and the intent is started with
        // a plain startActivity instead.
        try {
            ((ActivityJumper)dialog.context).jumpToActivityFromRight(intent);
        } catch (ClassCastException e) {
            dialog.context.startActivity(intent);
        }
        // Reached on both paths, so the dialog always closes after a tap.
        dialog.dismiss();
    }
}
