/*
 * Handles the reply to PostPresenter.updateType. A reply of "1" stores the requested type on the
 * post and sends a modify_success text. Any other reply, or a failure, sends a failure text and
 * leaves the post as it was. It uses the same two codes as BlockCallback: 654752 on success and
 * 654753 on failure.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;

/**
 * 修改类型的回调
 */

class TypeCallback implements MessageCallback {

    final PostPresenter presenter;
    final Post post;

    /**
     * The type that was requested, kept so it can be applied only once the server confirms.
     */
    final String type;

    TypeCallback(PostPresenter presenter, Post post, String type) {
        this.presenter = presenter;
        this.post = post;
        this.type = type;
    }

    @Override
    public void onFailure(String errorMessage) {
        presenter.sendHandlerMessageWhat(presenter.handler,
                654753, errorMessage);
    }

    @Override
    public void onWarning(String warningMessage) {
        // Only the exact text "1" is success; a null warning falls to the failure branch.
        if("1".equals(warningMessage))
        {
            post.setType(type);
            presenter.sendHandlerMessageWhat(presenter.handler,
                    654752, presenter.context.getString(R.string.modify_success));
        }else{
            // The server's own warning text is replaced with the modify_fail string.
            presenter.sendHandlerMessageWhat(presenter.handler,
                    654753, presenter.context.getString(R.string.modify_fail));
        }

    }

}
