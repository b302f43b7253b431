/*
 * Drives the message subscription settings. Each public method builds a request with
 * MessageRequests and passes it to requestMap, together with a callback that turns the reply into
 * a Handler message. Lianyi and school loads report under different codes. Both update paths share
 * one pair of codes.
 */
package com.pelnevel.android.lyyd.report.module.main.my.profile;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;

public class MessageSubscriptionPresenter extends HttpRequester {
    MessageRequests requests;

    public MessageSubscriptionPresenter(Context context, Handler handler) {
        super(context, handler);
        this.requests = new MessageRequests();
    }

    // An empty or "0" status counts as subscribed
    boolean isSubscribed(String status) {
        return TextUtils.isEmpty(status) || "0".equals(status);
    }

    public void loadSubscriptions() {
        requestMap(this.requests.getSubscriptionsRequest(), new SubscriptionsLoadCallback(this));
    }

    public void updateSubscription(String type, boolean enable) {
        requestMap(this.requests.subscriptionRequest(type, enable), new SubscriptionUpdateCallback(this, type, enable));
    }

    public void updateSchoolSubscription(String type, boolean enable) {
        requestMap(this.requests.schoolSubscriptionRequest(type, enable), new SchoolSubscriptionUpdateCallback(this, type, enable));
    }

    public void loadSchoolSubscriptions() {
        requestMap(this.requests.getSchoolSubscriptionsRequest(), new SchoolSubscriptionsLoadCallback(this));
    }
}
