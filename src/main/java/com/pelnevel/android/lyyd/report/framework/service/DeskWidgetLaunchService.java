/*
 * Relays the action of each start intent as a broadcast and stops the service after 20 seconds
 * without a new start. Every onStartCommand cancels the pending stop and schedules a new one, so
 * the timeout restarts with each request.
 */
package com.pelnevel.android.lyyd.report.framework.service;

import android.content.Intent;
import android.os.Handler;

public class DeskWidgetLaunchService extends AbstarctBaseService {
    private static int timeoutMillis = 20000;//超时停止服务

    private DelayedStopTask stopTask;
    private Handler handler;


    @Override
    public void onCreate() {
        super.onCreate();
        // Handler() binds to the looper of the thread running onCreate, which is the main thread
        // for a service, so the stop task runs there.
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent sends no broadcast but still resets the stop timer.
        if (intent != null)
            sendBroadcast(new Intent(intent.getAction()));

        if (stopTask != null) {
            handler.removeCallbacks(stopTask);
        }
        stopTask = new DelayedStopTask();
        handler.postDelayed(stopTask, timeoutMillis);
        return super.onStartCommand(intent, flags, startId);
    }


    private class DelayedStopTask implements Runnable {
        @Override
        public void run() {
            stopSelf();
        }
    }


}
