/*
 * Counts a statistics event, then opens the comment post page from the comment list, passing the
 * list's academic year, semester and course code under the extra keys xn, xq and kcdm so the post
 * goes to the same course.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class OpenCommentPostListener implements View.OnClickListener {
    final ScoreCommentListActivity activity;

    OpenCommentPostListener(ScoreCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.grade3DetailReply);
        Intent i = new Intent(activity.context, ScoreCommentPostActivity.class);
        i.putExtra("xn", activity.academicYear);
        i.putExtra("xq", activity.semester);
        i.putExtra("kcdm", activity.courseCode);
        // Request code 18914 must match the check in onActivityResult so the list can react to a
        // new post.
        activity.jumpToActivityForResultFromRight(i, 18914);
    }
}
