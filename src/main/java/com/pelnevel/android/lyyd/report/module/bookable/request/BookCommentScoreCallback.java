/*
 * Sets a score on each BookComment in a batch from one map response. BookDataLoader.loadBookRates
 * builds this callback with the same comment list it sent, and each comment id is looked up as a
 * key in the returned map. Scores are written onto the comment objects in place, and the success
 * message carries no payload.
 */
package com.pelnevel.android.lyyd.report.module.bookable.request;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.bookable.entity.BookComment;

import java.util.List;
import java.util.Map;

class BookCommentScoreCallback implements MapCallback {
    final BookDataLoader presenter;
    final List comments;

    BookCommentScoreCallback(BookDataLoader presenter, List comments) {
        this.presenter = presenter;
        this.comments = comments;
    }

    @Override
    public void onFailure(String msg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 599947, msg);
    }

    @Override
    public void onSuccess(Map<String, Object> map) {
        for (Object obj : comments) {
            BookComment comment = (BookComment) obj;
            String score = JsonUtils.getMapString(map, comment.getCommentId());
            // A score that cannot be parsed is logged and stored as 0.0, and the loop moves on to
            // the next comment.
            float rate = 0.0f;
            try {
                rate = Float.valueOf(score);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                LogUtils.logWarn(getClass(), e.toString());
            }
            comment.setBookScore(rate);
        }
        // Receivers get null here and must read the scores from their own comment list.
        presenter.sendHandlerMessageWhat(presenter.handler, 599946, null);
    }
}
