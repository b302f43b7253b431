/*
 * Turns the result of the apply request into Handler messages. A warning, or a failure whose text
 * equals the system_is_maintaining string, posts 464586 with no payload. Any other failure posts
 * 464587 carrying the error text.
 */
package com.pelnevel.android.lyyd.report.module.login.data;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

/**
 * 系统维护回调
 */
class MaintenanceCallback implements MessageCallback {
    final LoginDataSource dataSource;

    MaintenanceCallback(LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onFailure(String error) {
        // This is an exact match against the localized resource, so a server message that differs
        // in any character falls to the 464587 branch.
        if (dataSource.context.getString(R.string.system_is_maintaining).equals(error))
            dataSource.sendHandlerMessageWhat(dataSource.handler, 464586, null);
        else
            dataSource.sendHandlerMessageWhat(dataSource.handler, 464587, error);
    }

    @Override
    public void onWarning(String message) {
        // The warning text is ignored; every warning is handled as the maintenance case.
        dataSource.sendHandlerMessageWhat(dataSource.handler, 464586, null);
    }
}
