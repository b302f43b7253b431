/*
 * Handles the result of a delete-comment request. On success it removes the given comment object
 * from its post's local comment list and sends 15644451 with no payload. On failure it sends the
 * error text under 15644452.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostCommentInfo;

import java.util.Map;

class DeleteCommentCallback implements MapCallback {

    final PostActionPresenter presenter;

    final Post post;
    final PostCommentInfo comment;

    DeleteCommentCallback(PostActionPresenter presenter, Post post, PostCommentInfo comment) {
        this.presenter = presenter;
        this.post = post;
        this.comment = comment;
    }

    @Override
    public void onFailure(String errorMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 15644452, errorMsg);
    }

    @Override
    public void onSuccess(Map<String, Object> dataMap) {
        // List.remove(Object) matches by equals. The comment passed to deleteComment is expected
        // to be in this list, and if nothing matches, the list is left unchanged.
        post.getPostCommentList().remove(comment);
        presenter.sendHandlerMessageWhat(presenter.handler, 15644451, null);
    }
}
