/*
 * Decodes the Lianyi subscription list into a NotificationSwitches and posts it to the Handler
 * with code 8582981, or posts the failure message with 8582982.
 */
package com.pelnevel.android.lyyd.report.module.main.my.profile;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.common.entity.NotificationSwitches;

import java.util.Map;

class SubscriptionsLoadCallback implements MapCallback {
    final MessageSubscriptionPresenter presenter;

    SubscriptionsLoadCallback(MessageSubscriptionPresenter messageSubscriptionPresenter) {
        this.presenter = messageSubscriptionPresenter;
    }

    @Override
    public void onFailure(String message) {
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 8582982, message);
    }

    @Override
    public void onSuccess(Map<String, Object> obj) {
        NotificationSwitches notificationSwitches = new NotificationSwitches();
        notificationSwitches.setSoundOn(this.presenter.isSubscribed(JsonUtils.getMapString(obj, "1")));
        notificationSwitches.setVibrateOn(this.presenter.isSubscribed(JsonUtils.getMapString(obj, "2")));
        notificationSwitches.setLightOn(this.presenter.isSubscribed(JsonUtils.getMapString(obj, "3")));
        notificationSwitches.setAutoSyncOn(this.presenter.isSubscribed(JsonUtils.getMapString(obj, "7")));
        notificationSwitches.setAutoLoginOn(this.presenter.isSubscribed(JsonUtils.getMapString(obj, "8")));
        notificationSwitches.setRememberOn(this.presenter.isSubscribed(JsonUtils.getMapString(obj, "9")));
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 8582981, notificationSwitches);
    }
}
