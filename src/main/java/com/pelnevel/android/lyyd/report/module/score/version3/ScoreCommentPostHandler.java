/*
 * Reacts to the send result of the comment post page: a reply with a body sets RESULT_OK and
 * closes the page, a null body only dismisses the loading dialog, and an error shows the given
 * message or the generic network text.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;

class ScoreCommentPostHandler extends Handler {

    final ScoreCommentPostActivity activity;

    ScoreCommentPostHandler(ScoreCommentPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 87248:
                if (msg.obj != null) {
                    // The result is set before finishDirectly so the opening page's
                    // onActivityResult can see it.
                    activity.setResult(Activity.RESULT_OK);
                    LoadingDialogUtil.dismiss();
                    activity.finishDirectly();
                } else LoadingDialogUtil.dismiss();
                break;
            case 87218:
                ToastUtils.showMsgIfTopActivity(activity.context, msg.obj != null ? (String) msg.obj : activity.getString(R.string.network_or_service_error));
                LoadingDialogUtil.dismiss();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
