/*
 * Receives one post's map, builds a typed Post through the presenter's parsePost, and sends it to
 * the handler as message 78784; failure text goes out as 78785.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;

import java.util.Map;

/**
 * 说明：贴子详细信息回调函数
 */
class PostDetailCallback implements MapCallback {

    final PostPresenter2 presenter;

    PostDetailCallback(PostPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String rspMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler,
                78785, rspMsg);
    }

    @Override
    public void onSuccess(Map<String, Object> map) {
        Post post = presenter.parsePost(map);
        presenter.sendHandlerMessageWhat(presenter.handler,
                78784, post);
    }
}
