/*
 * Passes the result of a delete-post request to the presenter's handler: the Post object itself
 * under 74546786, or the error text under 74546787. Unlike the comment and like callbacks, it
 * changes no local data.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;

import java.util.Map;

class DeletePostCallback implements MapCallback {

    final PostActionPresenter presenter;
    final Post post;

    DeletePostCallback(PostActionPresenter presenter, Post post ) {
        this.presenter = presenter;
        this.post = post;
    }

    @Override
    public void onFailure(String errorMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 74546787, errorMsg);
    }

    @Override
    public void onSuccess(Map<String, Object> dataMap) {
        presenter.sendHandlerMessageWhat(presenter.handler, 74546786, post);
    }
}
