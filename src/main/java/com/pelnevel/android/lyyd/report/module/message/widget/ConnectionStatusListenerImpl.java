package com.pelnevel.android.lyyd.report.module.message.widget;

import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;

import io.rong.imkit.RongIM;
import io.rong.imkit.RongIM.ConnectionStatusListener;

/**
 * 〈用于监听连接状态的监听器实现类〉
 */

final class ConnectionStatusListenerImpl implements RongIM.ConnectionStatusListener {

    @Override
    public void onChanged(ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // The null check skips the reconnect when no application instance is available.
        if (YBGApplication.getApplication() != null) {
            switch (connectionStatus){
                case DISCONNECTED:
                    // A reconnect is triggered on DISCONNECTED while a user is logged in (logout
                    // clears the user first), which calls connectChat again with the cached token.
                    if (AppConfig2.currentUser != null && AppConfig2.currentUser.isLogined()) {
                        ChatManager.retryConnect();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
