/*
 * Turns one page of a comment-list reply into a ScoreCommentGroup and posts it to the controller's
 * Handler. ScoreController.loadComments creates one instance per request and passes the page
 * number, which is kept here and copied into Message.arg1 so the receiver can match the reply to
 * its page. Success posts what 87648 with the group as obj; failure logs the message and posts it
 * under 87618.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.query;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreComment;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreCommentGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 评论列表回调：构建 ScoreCommentGroup，
 * 并将 position 放入 Message.arg1 一并发出。
 */
class CommentListCallback implements MapCallback {
    /**
     * Page number from loadComments; it never changes after construction and is used only as arg1
     * of the success message.
     */
    final int position;
    final ScoreController presenter;

    CommentListCallback(ScoreController caller, int position) {
        this.presenter = caller;
        this.position = position;
    }

    @Override
    public void onFailure(String item) {
        LogUtils.logInfo(getClass(), item);

        Handler handler = presenter.handler;
        presenter.sendHandlerMessageWhat(handler, 87618, item);
    }

    @Override
    public void onSuccess(Map<String, Object> data) {
        Handler handler = presenter.handler;
        // The message is obtained from the same Handler that sendHandlerMessage2 posts to, so
        // what, arg1 and obj can all be set on it before sending.
        Message msg = handler.obtainMessage();
        msg.what = 87648;
        msg.arg1 = position;

        ScoreCommentGroup item = new ScoreCommentGroup();

        item.setName(JsonUtils.getMapString(data, "num"));

        List<Map<String, Object>> docs;
        try {
            // A missing or unparsable pllb field falls back to an empty list, so the group is
            // still posted with no items instead of the callback stopping here.
            docs = JsonUtils.parseMapList(JsonUtils.getMapString(data, "pllb"));
        } catch (Exception e) {
            docs = new ArrayList<>();
            e.printStackTrace();
        }

        List<ScoreComment> subList = new ArrayList<>();
        for (Map<String, Object> object : docs) {
            ScoreComment scoreComment = new ScoreComment();
            scoreComment.setUserId(JsonUtils.getMapString(object, "xh"));
            scoreComment.setCommentId(JsonUtils.getMapString(object, "xlh"));
            scoreComment.setDate(JsonUtils.getMapString(object, "plsj"));
            scoreComment.setContent(JsonUtils.getMapString(object, "plnr"));
            scoreComment.setReply(JsonUtils.getMapString(object, "xm"));
            // This must follow setUserId, because the image address is built from that id. It also
            // reads AppConfig2.currentUser, which has to be set by this point.
            scoreComment.setStatus(
                CommonUtil.getImageUrl(AppConfig2.currentUser.getSchoolId(), scoreComment.getUserId(),
                    "1"));

            subList.add(scoreComment);
        }
        item.setItems(subList);

        msg.obj = item;
        presenter.sendHandlerMessage2(handler, msg);
    }


}
