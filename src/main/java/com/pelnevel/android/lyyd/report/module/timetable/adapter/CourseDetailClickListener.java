/*
 * Opens CourseDetailActivity for a child row of CourseListAdapter. The course is looked up by
 * group and child position at tap time and then copied. The copy gets the spliced class ID and a
 * null course ID before it is sent as the "course" extra, so the adapter's own Course stays
 * unchanged.
 */
package com.pelnevel.android.lyyd.report.module.timetable.adapter;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.timetable.CourseDetailActivity;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

class CourseDetailClickListener implements View.OnClickListener {

    final CourseListAdapter adapter;
    final int position;
    final int childPosition;

    CourseDetailClickListener(CourseListAdapter adapter, int position, int childPosition) {
        this.adapter = adapter;
        this.position = position;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // Cloning keeps the edits below off the Course the list displays. The clone is shallow, so
        // its weekSet is still shared with the original.
        Course detail = adapter.getCourse(position, childPosition).clone();
        // This must run before courseId is nulled, because getSpliceClassId includes courseId and
        // would otherwise embed the text "null".
        detail.setClassId(detail.getSpliceClassId());
        detail.setCourseId(null);
        Intent intent = new Intent(adapter.context, CourseDetailActivity.class);
        intent.putExtra("course", detail);
        if (adapter.context instanceof ActivityJumper) {
            // 课程详情页的请求码
            ((ActivityJumper) adapter.context).jumpToActivityForResultFromRight(intent, 33648);
        } else {
            // This fallback starts the activity without any request code.
            adapter.context.startActivity(intent);
        }
        StatisticAnalysisUtil.countKeyEvent2(adapter.context, StatisticAnalysisUtil.CourseKeyEvents.auditCourseAddCourseDetail);
    }
}
