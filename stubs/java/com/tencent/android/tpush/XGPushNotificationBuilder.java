/*
 * Stand-in for the Tencent XG (Xinge) push SDK (com.tencent.android.tpush), which no registry
 * serves. There is no push service to reach. This stands for a notification style: the settings the app makes are kept here.
 */
package com.tencent.android.tpush;

public abstract class XGPushNotificationBuilder {

    Integer icon;
    Integer largeIcon;
    Integer smallIcon;
    Integer flags;

    public XGPushNotificationBuilder setIcon(Integer icon) {
        this.icon = icon;
        return this;
    }

    public XGPushNotificationBuilder setNotificationLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public XGPushNotificationBuilder setSmallIcon(Integer smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public XGPushNotificationBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }
}
