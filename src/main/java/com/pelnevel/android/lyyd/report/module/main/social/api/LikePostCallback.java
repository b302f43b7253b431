/*
 * Applies a like toggle to the local Post after the server accepts the handle-like request. It
 * searches the post's like list for the current user's id. With no match it appends a new
 * PostLikeInfo built from the current user and sets hasMyLike to true; otherwise it removes the
 * first match and sets hasMyLike to false. On success the handler receives 3777897 with no
 * payload, and on failure 3777898 with the error text.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostLikeInfo;

import java.util.List;
import java.util.Map;

class LikePostCallback implements MapCallback {

    final PostActionPresenter presenter;
    final Post post;

    LikePostCallback(PostActionPresenter presenter, Post post ) {
        this.presenter = presenter;
        this.post = post;
    }

    @Override
    public void onFailure(String errorMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 3777898, errorMsg);
    }

    @Override
    public void onSuccess(Map<String, Object> dataMap) {
        UserInfo user = AppConfig2.currentUser;

        // 为true表示当前用户尚未点赞，需要添加点赞
        boolean isCancelLike = true;
        PostLikeInfo cancelLikeValue = null;
        List<PostLikeInfo> postLikeList = post.getPostLikeList();
        // dataMap is never read, so the direction depends only on whether the user already appears
        // in the local list. The loop stops at the first match, so only one entry is removed.
        for (PostLikeInfo likeInfo : postLikeList) {
            // The current user's id is the receiver of equals, so a like entry with a null user id
            // is skipped without throwing.
            if (user.getUserId().equals(likeInfo.getUserId())) {
                isCancelLike = false;
                cancelLikeValue = likeInfo;
                break;
            }
        }
        if (isCancelLike) {
            // 添加点赞
            PostLikeInfo likeInfo = new PostLikeInfo();
            likeInfo.setLikeTime(DateUtils.getCurrentDateTime());
            likeInfo.setUserId(user.getUserId());
            likeInfo.setUserName(user.getName());
            likeInfo.setUserNickname(user.getNickname());
            likeInfo.setUserSchoolId(user.getSchoolId());
            likeInfo.setUserType(user.getUserType());
            post.getPostLikeList().add(likeInfo);
            post.setHasMyLike(true);
        } else {
            // 取消赞
            postLikeList.remove(cancelLikeValue);
            post.setHasMyLike(false);
        }

        presenter.sendHandlerMessageWhat(presenter.handler, 3777897, null);
    }
}
