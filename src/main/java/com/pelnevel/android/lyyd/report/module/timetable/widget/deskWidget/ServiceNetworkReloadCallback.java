/*
 * Waits for a network change that ends connected, then drops the service's receiver and, if the
 * user is logged in, reloads the courses of the week stored in service.retryCount.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget.deskWidget;

import android.net.NetworkInfo;

import com.pelnevel.android.lyyd.report.framework.interfaces.NetworkChangeListener;

class ServiceNetworkReloadCallback implements NetworkChangeListener {
    final TimetableServiceHandler handler;

    ServiceNetworkReloadCallback(TimetableServiceHandler timetableServiceHandler) {
        handler = timetableServiceHandler;
    }

    @Override
    public void onNetworkChanged(NetworkInfo info) {
        if (info != null) {
            if (handler.isNetworkChanged(info) && info.isConnected()) {
                handler.service.unregisterReceiver(handler.service.networkReceiver);
                if (handler.service.isUserLoggedIn()) {
                    handler.service.timetableLoader
                            .loadWeekCourses(handler.service.retryCount);
                }
                // Clearing the field lets a later failure message in TimetableServiceHandler
                // register a new receiver, since it registers only when this is null.
                handler.service.networkReceiver = null;
            }
        }

        // This is updated on every call, null info included, so the next isNetworkChanged compares
        // against it.
        handler.lastNetworkInfo = info;
    }
}
