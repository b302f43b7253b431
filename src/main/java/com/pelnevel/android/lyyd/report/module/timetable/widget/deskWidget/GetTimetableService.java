/*
 * Background service that starts a term-info load through a TimetableService built on this
 * service's context and handler, and unregisters a network-change receiver when it is destroyed. A
 * start command begins a load only when the loader reports no pending tasks and no network
 * receiver is held, so repeated starts do not stack up loads.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget.deskWidget;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.pelnevel.android.lyyd.report.framework.broadcastReceiver.NetworkChangeBroadcastReceiver;
import com.pelnevel.android.lyyd.report.framework.service.AbstarctBaseService;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.timetable.course.TimetableService;

/** 课表信息获取服务 */
public class GetTimetableService extends AbstarctBaseService {

    int retryCount;
    NetworkChangeBroadcastReceiver networkReceiver;
    Handler handler;
    TimetableService timetableLoader;

    /**
     * @return true：已经登录；false：未登录
     */
    final boolean isUserLoggedIn() {
        return AppConfig2.currentUser != null && AppConfig2.currentUser.isLogined();
    }

    public GetTimetableService() {
        super();
        // Created in the constructor so that it already exists when onCreate hands it to the
        // loader.
        handler = new TimetableServiceHandler(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        timetableLoader = new TimetableService(context, handler);
    }

    @Override
    public void onDestroy() {
        if (networkReceiver != null) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException;
                // it is logged here so that destruction still completes.
                unregisterReceiver(networkReceiver);
            } catch (IllegalArgumentException exception) {
                exception.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (timetableLoader.getTaskCount() <= 0 && networkReceiver == null) {
            timetableLoader.loadTermInfo();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
