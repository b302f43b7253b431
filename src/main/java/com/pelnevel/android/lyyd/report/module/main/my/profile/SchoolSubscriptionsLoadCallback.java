/*
 * Decodes the school subscription list into a NotificationSwitches and posts it with code 8582983,
 * or posts the failure message with 8582984.
 */
package com.pelnevel.android.lyyd.report.module.main.my.profile;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.common.entity.NotificationSwitches;

import java.util.Map;

class SchoolSubscriptionsLoadCallback implements MapCallback {
    final MessageSubscriptionPresenter presenter;

    SchoolSubscriptionsLoadCallback(MessageSubscriptionPresenter messageSubscriptionPresenter) {
        this.presenter = messageSubscriptionPresenter;
    }

    @Override
    public void onFailure(String message) {
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 8582984, message);
    }

    @Override
    public void onSuccess(Map<String, Object> obj) {
        NotificationSwitches notificationSwitches = new NotificationSwitches();
        notificationSwitches.setPopupOn(this.presenter.isSubscribed(JsonUtils.getMapString(obj, "4")));
        notificationSwitches.setBadgeOn(this.presenter.isSubscribed(JsonUtils.getMapString(obj, "5")));
        notificationSwitches.setPreviewOn(this.presenter.isSubscribed(JsonUtils.getMapString(obj, "6")));
        notificationSwitches.setNotifyOn(this.presenter.isSubscribed(JsonUtils.getMapString(obj, "10")));
        notificationSwitches.setBarOn(this.presenter.isSubscribed(JsonUtils.getMapString(obj, "11")));
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 8582983, notificationSwitches);
    }
}
