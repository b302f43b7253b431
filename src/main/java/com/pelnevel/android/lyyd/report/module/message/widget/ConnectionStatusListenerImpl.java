package com.pelnevel.android.lyyd.report.module.message.widget;

import com.pelnevel.android.lyyd.report.module.YBGApplication;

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
                case CONNECTED:
                    // A reconnect is triggered on CONNECTED, which calls connectChat again with
                    // the cached token.
                    ChatManager.retryConnect();
                    break;
                default:
                    break;
            }
        }
    }
}
