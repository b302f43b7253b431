/*
 * Two static entry points for feedback. syncFeedback only writes a log line. startFeedback2 opens
 * FeebackActivity with the activity's right-slide jump when it implements ActivityJumper, and with
 * a plain startActivity otherwise.
 */
package com.pelnevel.android.lyyd.report.module.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.main.my.FeebackActivity;

/**
 * 意见反馈
 * <p>
 * 反馈通过 FeebackActivity 里的网页表单直接提交到服务器；本应用没有接入反馈回复的推送服务，
 * 本地不存反馈数据，所以同步时没有要同步的内容。
 */
public class FeedbackUtil {

    /**
     * 同步意见反馈数据(回复)。反馈回复服务未接入，只记录日志
     */
    public static void syncFeedback(Context context) {
        // Reads nothing and changes no state, so callers can call it whenever a sync would run.
        LogUtils.logInfo(FeedbackUtil.class, "syncFeedback: feedback reply service not available, nothing to sync.");
    }

    /**
     * 打开意见反馈界面
     */
    public static void startFeedback2(Activity activity) {
        Intent intent = new Intent(activity, FeebackActivity.class);
        // The ActivityJumper check decides only how the page is opened; the intent is the same in
        // both branches.
        if (activity instanceof ActivityJumper) {
            ((ActivityJumper) activity).jumpToActivityFromRight(intent);
        } else {
            activity.startActivity(intent);
        }
    }
}
