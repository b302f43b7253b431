/*
 * Drives paging for the comment list: a pull refresh resets pageNumber to 1 and reloads, load-more
 * asks for the next page, both ten items at a time.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

class ScoreCommentListRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener {
    final ScoreCommentListActivity activity;

    ScoreCommentListRefreshListener(ScoreCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNumber = 1;
        activity.commentRequest.loadComments(activity.academicYear, activity.semester, activity.courseCode, activity.pageNumber, "10");
    }

    @Override
    public void onLoadMore() {
        // pageNumber is not advanced here; ScoreCommentListHandler sets it from arg1 when a reply
        // has data.
        activity.commentRequest.loadComments(activity.academicYear, activity.semester, activity.courseCode, activity.pageNumber + 1, "10");
    }
}
