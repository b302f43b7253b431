/*
 * Stand-in for the Tencent XG (Xinge) push SDK (com.tencent.android.tpush), which no registry
 * serves. There is no push service to reach. This stands for a notification about to be shown, which doNotify() posts
 * through the system NotificationManager.
 */
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class XGNotifaction {

    private final Context context;
    private final int id;
    private final Notification notifaction;
    private final String content;
    private final String customContent;

    public XGNotifaction(Context context, int id, Notification notifaction, String content, String customContent) {
        this.context = context;
        this.id = id;
        this.notifaction = notifaction;
        this.content = content;
        this.customContent = customContent;
    }

    public Notification getNotifaction() {
        return notifaction;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public void doNotify() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, notifaction);
    }
}
