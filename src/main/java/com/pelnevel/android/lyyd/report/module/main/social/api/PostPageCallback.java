/*
 * Converts a page of post maps into Posts with parsePost and sends them to the handler as
 * 15648789, or failures as 15648790. Unlike the feed callback, it never writes the local cache.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 说明：贴子分页回调函数
 */
class PostPageCallback implements ListCallback {

    final PostPresenter2 presenter;

    PostPageCallback(PostPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Map<String, Object>> list) {
        List<Post> postList = new ArrayList<>();
        for (Map<String, Object> map : list) {
            Post post = presenter.parsePost(map);
            postList.add(post);
        }
        // An empty page still sends an empty list.
        presenter.sendHandlerMessageWhat(presenter.handler, 15648789, postList);
    }

    @Override
    public void onFailure(String rspMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 15648790, rspMsg);
    }
}
