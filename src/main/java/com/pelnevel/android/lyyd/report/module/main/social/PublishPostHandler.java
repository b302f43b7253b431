/*
 * Handles the publish request's reply: on success it returns the new post id and type, plus
 * comment data for types "5" and "6", as an OK result and closes the page; on failure it toasts
 * the message.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;

class PublishPostHandler extends Handler {

    final PublishPostActivity activity;

    PublishPostHandler(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4677865: {
                Intent data = new Intent();
                data.putExtra("postId", (String) msg.obj);// 新发的该条通知的postId
                data.putExtra("postType", activity.postType);
                // Type "5" also returns the book comment's text and score; type "6" returns the
                // course comment's text only.
                if ("5".equals(activity.postType)) {// 书本评论成功
                    data.putExtra("bookCommentContent", activity.content);
                    data.putExtra("bookCommentScore", activity.score);
                } else if ("6".equals(activity.postType)) {// 课程评论成功
                    data.putExtra("courseCommentContent", activity.content);
                }
                // The result is set before closePage so the caller receives it when the page
                // finishes.
                activity.setResult(Activity.RESULT_OK, data);
                activity.closePage();
                break;
            }

            // A null message falls back to the generic network error text; the page stays open.
            case 4677866:
                ToastUtils.showMsgIfTopActivity(activity.context,
                        msg.obj != null ? (String) msg.obj : activity.getString(R.string.network_or_service_error));
                break;

            default:
                break;
        }
        // Runs for every message, even unknown codes, so the publishing flag and loading dialog
        // never stay set after a reply.
        activity.publishing = false;
        LoadingDialogUtil.dismiss();
        super.handleMessage(msg);
    }
}
