package com.pelnevel.android.lyyd.report.module.timetable.widget.deskWidget;

import android.net.NetworkInfo;

import com.pelnevel.android.lyyd.report.framework.interfaces.NetworkChangeListener;

/**
 * Once the network reconnects, this callback unregisters itself and restarts the fetch from the
 * term info step. lastNetworkInfo is always updated so the next comparison uses the latest
 * state.
 */
class ServiceNetworkCallback implements NetworkChangeListener {
    final TimetableServiceHandler handler;

    ServiceNetworkCallback(TimetableServiceHandler timetableServiceHandler) {
        handler = timetableServiceHandler;
    }

    @Override
    public void onNetworkChanged(NetworkInfo info) {
        if (info != null) {
            if (handler.isNetworkChanged(info) && info.isConnected()) {
                handler.service.unregisterReceiver(handler.service.networkReceiver);
                if (handler.service.isUserLoggedIn()) {
                    handler.service.timetableLoader.loadTermInfo();
                }
                handler.service.networkReceiver = null;
            }
        }

        handler.lastNetworkInfo = info;
    }
}
