/*
 * Opens the profile of a comment's author when a row in CourseCommentListAdapter is tapped. It
 * passes the author's user ID, school ID and user type from the CourseComment to
 * IntentNavigator.jumpToUserDetail, together with the adapter's context.
 */
package com.pelnevel.android.lyyd.report.module.timetable.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.IntentNavigator;
import com.pelnevel.android.lyyd.report.module.timetable.entity.CourseComment;

class CourseCommentClickListener implements View.OnClickListener {

    final CourseCommentListAdapter adapter;
    final CourseComment comment;

    CourseCommentClickListener(CourseCommentListAdapter adapter, CourseComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.jumpToUserDetail(adapter.mContext,
                comment.getCommentUserId(),
                comment.getCommentUserSchoolId(),
                comment.getCommentUserType());
    }
}
