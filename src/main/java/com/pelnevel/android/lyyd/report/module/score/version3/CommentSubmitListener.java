/*
 * Handles the send tap on the comment post page: empty input only shows a toast, otherwise a
 * loading dialog appears and the trimmed text is sent with the page's academic year, semester and
 * course code.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;

class CommentSubmitListener implements View.OnClickListener {
    final ScoreCommentPostActivity activity;

    CommentSubmitListener(ScoreCommentPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isContentEmpty()) {
            ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.content_can_not_be_null));
        } else {
            // Nothing here dismisses this dialog; ScoreCommentPostHandler calls
            // LoadingDialogUtil.dismiss on both of its result cases.
            LoadingDialogUtil.showLoadingDialog(activity.context, false);
            activity.commentPublisher.sendComment(activity.academicYear, activity.semester, activity.courseCode, activity.mContentET.getText().toString().trim());
        }
    }
}
