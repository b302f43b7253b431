/*
 * Starts the two post updates, blocking or unblocking and changing the type. Each builds its
 * request with the shared PostUpdateRequests and hands it to requestMessage with a callback
 * holding this presenter and the post. The callback, not this class, changes the post once the
 * server replies.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;

/**
 * 更新说说的presenter
 */

public class PostPresenter extends HttpRequester {

    /**
     * One builder instance serves both update methods.
     */
    PostUpdateRequests requests = new PostUpdateRequests();

    public PostPresenter(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * 更新拉黑状态
     */
    public void toggleBlock(final Post post) {
        // A null post sends no request and no handler message.
        if (post == null) {
            return;
        }
        // Asks for the opposite of the current state, but leaves the post unchanged here;
        // BlockCallback flips it only on a "1" reply.
        requestMessage(requests.buildStatusUpdateRequest(post.getPostId(), !post.isBlocked()),
                new BlockCallback(this, post));

    }

    /**
     * 更新说说的类型
     */
    public void updateType(final Post post, final String type) {
        if (post == null) {
            return;
        }
        // The new type travels in the callback so it can be stored on the post after success.
        requestMessage(requests.buildTypeUpdateRequest(post.getPostId(), type),
                new TypeCallback(this, post, type));
    }
}
