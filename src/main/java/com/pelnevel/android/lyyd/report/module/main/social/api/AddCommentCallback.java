/*
 * Updates the local post after an add-comment request and passes the result to the presenter's
 * handler. On failure, the error text is forwarded as it is. On success, it builds a
 * PostCommentInfo from the current user, the typed text and, when replying, the target comment's
 * author. It appends that PostCommentInfo to the post's comment list and sends the same post
 * object on. The Post is changed in place, so any other holder of that instance sees the new
 * comment.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostCommentInfo;

import java.util.Map;

class AddCommentCallback implements MapCallback {

    final PostActionPresenter presenter;
    final String comment;
    final PostCommentInfo targetComment;
    final Post post;

    AddCommentCallback(PostActionPresenter presenter, String comment, PostCommentInfo targetComment, Post post) {
        this.presenter = presenter;
        this.comment = comment;
        this.targetComment = targetComment;
        this.post = post;
    }

    @Override
    public void onFailure(String errorMsg) {
        // The error string is the payload under what value 79787338, while success uses 79787337
        // with the Post, so the receiver tells the two apart by the what value alone.
        presenter.sendHandlerMessageWhat(presenter.handler, 79787338, errorMsg);
    }

    @Override
    public void onSuccess(Map<String, Object> dataMap) {
        // Every author field comes from the logged-in user at callback time, and dataMap is never
        // read, so nothing from the server response reaches the new comment.
        UserInfo user = AppConfig2.currentUser;

        PostCommentInfo commentInfo = new PostCommentInfo();
        // The time is the device's current time, not a server timestamp.
        commentInfo.setCommentTime(DateUtils.getCurrentDateTime());
        commentInfo.setCommentContent(comment);
        commentInfo.setCommentUserAvatar(user.getAvatar());
        commentInfo.setCommentUserDept(user.getDepartment());
        commentInfo.setCommentUserId(user.getUserId());
        commentInfo.setCommentUserMale(user.isMale());
        commentInfo.setCommentUserName(user.getName());
        commentInfo.setCommentUserNickname(user.getNickname());
        commentInfo.setCommentUserSchoolId(user.getSchoolId());
        commentInfo.setCommentUserSchoolName(user.getSchoolName());
        commentInfo.setCommentUserType(user.getUserType());
        // With no target comment this is a top-level comment: the target fields become empty
        // strings, except the user type, which becomes null.
        commentInfo.setTargetUserAvatar(targetComment == null ? "" : targetComment.getCommentUserAvatar());
        commentInfo.setTargetUserId(targetComment == null ? "" : targetComment.getCommentUserId());
        commentInfo.setTargetUserName(targetComment == null ? "" : targetComment.getCommentUserName());
        commentInfo.setTargetUserNickname(targetComment == null ? "" : targetComment.getCommentUserNickname());
        commentInfo.setTargetUserSchoolId(targetComment == null ? "" : targetComment.getCommentUserSchoolId());
        commentInfo.setTargetUserType(targetComment == null ? null : targetComment.getCommentUserType());

        post.getPostCommentList().add(commentInfo);

        presenter.sendHandlerMessageWhat(presenter.handler, 79787337, post);
    }
}
