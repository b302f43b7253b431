/*
 * Maps the verification-code request result to Handler messages. A warning of exactly "true" posts
 * 496 with no payload, any other warning posts 497 with the get_verification_code_error text, and
 * a failure posts 497 with the server error. Both failure kinds share 497, so the receiver simply
 * shows the attached text.
 */
package com.pelnevel.android.lyyd.report.module.login.data;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

/**
 * 验证码回调
 */
class VerCodeCallback implements MessageCallback {
    final LoginDataSource dataSource;

    VerCodeCallback(LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onFailure(String error) {
        dataSource.sendHandlerMessageWhat(dataSource.handler, 497, error);
    }

    @Override
    public void onWarning(String message) {
        if ("true".equals(message)) {
            dataSource.sendHandlerMessageWhat(dataSource.handler, 496, null);
        } else {
            dataSource.sendHandlerMessageWhat(dataSource.handler, 497, dataSource.context.getString(R.string.get_verification_code_error));
        }
    }
}
