/*
 * Maps the code check result. A warning of "true" posts 156746, and any other warning posts 156747
 * with the verification_code_error text. A request failure reuses 497, the same code
 * VerCodeCallback uses for its failures, so one handler branch serves both.
 */
package com.pelnevel.android.lyyd.report.module.login.data;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

/**
 * 验证验证码回调
 */
class VerifyCodeCallback implements MessageCallback {
    final LoginDataSource dataSource;

    VerifyCodeCallback(LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onFailure(String error) {
        dataSource.sendHandlerMessageWhat(dataSource.handler, 497, error);
    }

    @Override
    public void onWarning(String message) {
        if ("true".equals(message)) {
            dataSource.sendHandlerMessageWhat(dataSource.handler, 156746, null);
        } else {
            dataSource.sendHandlerMessageWhat(dataSource.handler, 156747, dataSource.context.getString(R.string.verification_code_error));
        }
    }
}
