/*
 * Stand-in for the Tencent XG (Xinge) push SDK (com.tencent.android.tpush), which no registry
 * serves. There is no push service to reach. This keeps, for the run, the registered account, the
 * notification styles and the notification callback the app sets. Nothing is received.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.util.SparseArray;

public class XGPushManager {

    static String account;
    static final SparseArray<XGPushNotificationBuilder> builders = new SparseArray<XGPushNotificationBuilder>();
    static XGPushNotifactionCallback notifactionCallback;

    public static synchronized void registerPush(Context context, String account) {
        XGPushManager.account = account;
    }

    public static synchronized void unregisterPush(Context context) {
        account = null;
    }

    public static synchronized void setPushNotificationBuilder(Context context, int styleId, XGPushNotificationBuilder builder) {
        builders.put(styleId, builder);
    }

    public static synchronized void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }
}
