/*
 * Opens CourseDetailActivity for the course attached to a PostDetailActivity, passing the course
 * object under the "course" extra.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.module.timetable.CourseDetailActivity;

class CourseClickListener implements View.OnClickListener
{
    final PostDetailActivity activity;

    CourseClickListener(PostDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity.context, CourseDetailActivity.class);
        intent.putExtra("course", activity.course);
        // The slide-from-right transition is used when the context implements ActivityJumper.
        // Otherwise the cast throws ClassCastException and the catch falls back to a plain
        // startActivity, so the detail screen still opens.
        try
        {
            ((ActivityJumper) activity.context).jumpToActivityFromRight(intent);
        } catch (ClassCastException e)
        {
            activity.context.startActivity(intent);
        }
    }
}
