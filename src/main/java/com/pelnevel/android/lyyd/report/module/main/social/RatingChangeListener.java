/*
 * Rating bar listener that records a book-comment-mark statistics event each time the rating
 * changes.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.widget.RatingBar;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final PublishPostActivity activity;

    RatingChangeListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The rating value and fromUser flag are not read, so changes made in code are counted as
        // well.
        StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.bookCommentMark);
    }
}
