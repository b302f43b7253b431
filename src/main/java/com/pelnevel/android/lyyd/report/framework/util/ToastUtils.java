/*
 * Shows long toasts through one shared Toast field, cancelling any toast still on screen before
 * showing the next.
 */
package com.pelnevel.android.lyyd.report.framework.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.YBGApplication;

/**
 * Toast封装类
 */
public class ToastUtils {

    private static Toast toast;

    public static void showMsgIfTopActivity(Context context, String msg) {
        YBGApplication application = YBGApplication.getApplication();
        // Shows nothing unless the given context is the application's top activity.
        if (application.getTopActivity().equals(context)) {
            showMsg(context, msg);
        }
    }

    public static void showMsg(Context context, String msg) {
        if (context == null) {
            LogUtils.logWarn(ToastUtils.class, "method showMsgWithoutLimit(Context context, String msg)：context is null.");
            return;
        }

        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showErrorMsg(Context context, String msg) {
        // An empty message is replaced by a resource error text, or by built-in fallback text when
        // context is null; either way it is shown only if context is the top activity.
        ToastUtils.showMsgIfTopActivity(context, TextUtils.isEmpty(msg) ? (context == null ? "连接不到网络，请稍后再试" : context.getString(R.string.network_or_service_error)) : msg);
    }
}
