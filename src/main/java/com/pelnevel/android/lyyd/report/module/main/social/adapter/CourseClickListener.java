/*
 * Opens CourseDetailActivity for the course shown in a post-list item, putting the Course object
 * in the course extra.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.module.timetable.CourseDetailActivity;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

class CourseClickListener implements View.OnClickListener {
    final PostListAdapter adapter;
    final Course course;

    CourseClickListener(PostListAdapter adapter, Course course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.mContext, CourseDetailActivity.class);
        intent.putExtra("course", this.course);
        // A context that implements ActivityJumper opens the page with its slide-from-right
        // transition; any other context fails the cast and falls back to a plain startActivity, so
        // the tap works from either kind of context.
        try {
            ((ActivityJumper) this.adapter.mContext).jumpToActivityFromRight(intent);
        } catch (ClassCastException e) {
            this.adapter.mContext.startActivity(intent);
        }
    }
}
