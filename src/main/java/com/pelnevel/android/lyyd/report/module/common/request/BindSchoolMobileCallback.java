/*
 * Turns the school mobile-binding reply into handler messages: code 74894 carries the number being
 * bound, and code 74895 carries a localized error text.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

class BindSchoolMobileCallback implements MessageCallback {
    final ThirdAccountManager owner;
    final String mobileNumber;

    BindSchoolMobileCallback(ThirdAccountManager owner, String mobileNumber) {
        this.owner = owner;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public void onFailure(String e) {
        // The incoming text is dropped; the handler receives the network-or-service error string
        // instead.
        owner.sendHandlerMessageWhat(owner.handler, 74895, owner.context.getString(R.string.network_or_service_error));
    }

    @Override
    public void onWarning(String e) {
        // Only the exact string "true" counts as success, so "TRUE", null or any other text sends
        // the already-bound message under the same code 74895.
        if ("true".equals(e))
            owner.sendHandlerMessageWhat(owner.handler, 74894, mobileNumber);
        else
            owner.sendHandlerMessageWhat(owner.handler, 74895, owner.context.getString(R.string.cellphone_has_been_bound));
    }
}
