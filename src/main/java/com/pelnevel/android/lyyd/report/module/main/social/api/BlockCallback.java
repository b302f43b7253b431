/*
 * Handles the server reply to a block or unblock request started by PostPresenter.toggleBlock. A
 * reply of "1" flips the post's local blocked flag and sends code 654752 with a success text
 * through the presenter's handler. Any other reply, or a failure, sends code 654753, so the post
 * keeps its old state.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;

/**
 * 拉黑的回调
 */

class BlockCallback implements MessageCallback {

    /**
     * The presenter supplies both the handler and the context used for string lookup.
     */
    final PostPresenter presenter;
    final Post post;

    BlockCallback(PostPresenter presenter, Post post) {
        this.presenter = presenter;
        this.post = post;
    }

    @Override
    public void onFailure(String errorMessage) {
        presenter.sendHandlerMessageWhat(presenter.handler,
                654753, errorMessage);
    }

    @Override
    public void onWarning(String warningMessage) {
        // Only the exact text "1" counts as success; a null or any other warning takes the else
        // path.
        if ("1".equals(warningMessage)) {
            String mes = "";
            // The text is chosen before the flag flips, so it names the action just done: a
            // blocked post that returns "1" yields unblock_success and ends unblocked.
            if (post.isBlocked()) {
                mes = presenter.context.getString(R.string.unblock_success);
            } else {
                mes = presenter.context.getString(R.string.block_success);
            }
            post.setIsBlocked(!post.isBlocked());
            presenter.sendHandlerMessageWhat(presenter.handler,
                    654752, mes);
        } else {
            String mes = "";
            if (post.isBlocked()) {
                mes = presenter.context.getString(R.string.unblock_success);
            } else {
                mes = presenter.context.getString(R.string.block_fail);
            }
            // This branch always sends block_fail as the text.
            presenter.sendHandlerMessageWhat(presenter.handler,
                    654753,
                    presenter.context.getString(R.string.block_fail));
        }
    }
}
