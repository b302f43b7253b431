/*
 * Wraps XGPushManager for the XG channel. init installs a notification builder and a callback that
 * attaches the tap Intent; startReceiving registers the device under the current user's key;
 * stopReceiving unregisters it. init has to run before notifications arrive, or the custom style
 * and tap routing are not applied. Each public entry point logs a warning and returns when context
 * is null.
 */
package com.pelnevel.android.lyyd.report.module.common.linkManager.XG;

import android.app.Notification;
import android.content.Context;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.linkManager.PushLinkManager;
import com.tencent.android.tpush.XGBasicPushNotificationBuilder;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotificationBuilder;

public class XgPushHelper {

    /**
     * 信鸽推送初始化
     * 
     * @param context
     */
    public static void init(Context context) {

        if (context == null) {
            LogUtils.logWarn(XgPushHelper.class, "method init()\uff1acontext = null.");
            return;
        }
        XgPushHelper.applyNotificationStyle(context);

    }

    /**
     * 信鸽注册，注册成功后才能接收推送信息
     * 
     * @param context
     */
    public static void startReceiving(Context context) {
        if (context == null) {
            LogUtils.logWarn(XgPushHelper.class, "method startReceivingMsg()\uff1acontext = null.");
            return;
        }

        // XG receives schoolId_userId as the account, the same key saved as receiver_id on stored
        // rows, so with no signed-in user registration is skipped and a warning is logged instead.
        String userKey = PushLinkManager.userKey(AppConfig2.currentUser);
        if (userKey != null) {
            XGPushManager.registerPush(context, userKey);
        } else {
            LogUtils.logWarn(XgPushHelper.class, "method startReceivingMsg()\uff1auserPushId = null.");
        }
    }

    /**
     * 信鸽反注册，反注册成功后不能再接收推送信息
     * 
     * @param context
     */
    public static void stopReceiving(Context context) {
        if (context == null) {
            LogUtils.logWarn(XgPushHelper.class, "method stopReceivingMsg()\uff1acontext = null.");
            return;
        }
        XGPushManager.unregisterPush(context);
    }

    /**
     * 设置通知栏样式
     * 
     * @param context
     */
    private static void applyNotificationStyle(Context context) {
        if (context == null) {
            LogUtils.logWarn(XgPushHelper.class, "method setNotificationStyle()\uff1acontext = null.");
            return;
        }
        XGPushNotificationBuilder build = new XGBasicPushNotificationBuilder();
        // Notifications from this builder use the app icon, are dismissed when tapped
        // (FLAG_AUTO_CANCEL) and request the light (FLAG_SHOW_LIGHTS).
        build.setIcon(R.drawable.icon).setNotificationLargeIcon(-1).setSmallIcon(-1)
                .setFlags((Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS));

        XGPushManager.setPushNotificationBuilder(context, 2, build);
        // The callback keeps the given context, and before showing each notification it replaces
        // the content Intent with one from PushLinkManager.buildOpenIntent.
        XGPushManager.setNotifactionCallback(new XgNotifactionCallback(context));
    }

}
