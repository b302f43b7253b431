/*
 * Reports the result of a school subscription change. On success it posts a SwitchItem under code
 * 113912, with the type as label, the requested state as selected and enabled set to false. On
 * failure it posts the message under code 113913. SubscriptionUpdateCallback uses the same two
 * codes, so only the enabled flag tells the two replies apart.
 */
package com.pelnevel.android.lyyd.report.module.main.my.profile;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.module.main.my.entity.SwitchItem;

import java.util.Map;

class SchoolSubscriptionUpdateCallback implements MapCallback {
    final MessageSubscriptionPresenter presenter;
    final String type;
    final boolean enable;

    SchoolSubscriptionUpdateCallback(MessageSubscriptionPresenter messageSubscriptionPresenter, String type, boolean enable) {
        this.presenter = messageSubscriptionPresenter;
        this.type = type;
        this.enable = enable;
    }

    @Override
    public void onFailure(String message) {
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 113913, message);
    }

    @Override
    public void onSuccess(Map<String, Object> obj) {
        SwitchItem switchItem = new SwitchItem();
        switchItem.setLabel(this.type);
        switchItem.setSelected(this.enable);
        switchItem.setEnabled(false);
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 113912, switchItem);
    }
}
