/*
 * Opens the commenter's user detail page when an avatar in the comment list is clicked. It keeps
 * the adapter only to reach its mContext at click time, and the comment to supply the user id,
 * school id and user type.
 */
package com.pelnevel.android.lyyd.report.module.bookable.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.bookable.entity.BookComment;
import com.pelnevel.android.lyyd.report.module.common.utils.IntentNavigator;

/**
 * Opens the detail page of the user who wrote a comment.
 */
class CommentAvatarClickListener implements View.OnClickListener {
    
    /**
     * Held so the context is read from the adapter when the click happens.
     */
    final BookCommentListAdapter adapter;
    final BookComment comment;
    
    CommentAvatarClickListener(BookCommentListAdapter adapter, BookComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
    
    @Override
    public void onClick(View v) {
        // The commenter's id, school id and user type are passed together, so all three come from
        // the same comment object.
        IntentNavigator.jumpToUserDetail(adapter.mContext,
                                         comment.getCommentUserId(),
                                         comment.getCommentUserSchoolId(),
                                         comment.getCommentUserType());
    }
}
