/*
 * Turns each map into a Post via parsePost and sends the list to the handler as 272752674. When
 * the keyword is empty, the same list is also saved to the local cache that loadPostList reads
 * before its next request.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 说明：社区首页贴子列表回调函数
 */
class PostListCallback implements ListCallback {

    final PostPresenter2 presenter;
    final String keyword;
    final String sendType;

    PostListCallback(PostPresenter2 presenter, String keyword, String sendType) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.sendType = sendType;
    }

    @Override
    public void onSuccess(List<Map<String, Object>> list) {
        ArrayList<Post> postList = new ArrayList<>();
        for (Map<String, Object> map : list) {
            Post post = presenter.parsePost(map);
            postList.add(post);
        }
        presenter.sendHandlerMessageWhat(presenter.handler, 272752674, postList);

        // loadPostList passes its channelId as the keyword, so only the feed without a channel is
        // cached, which is the only case where the cache is read. The handler already has the
        // list, so a save that throws only loses the cache update.
        if (TextUtils.isEmpty(keyword)) {
            try {
                presenter.savePosts(sendType, postList);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String rspMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 272752675,
                rspMsg);
    }
}
