/*
 * Steps GetTimetableService through fetching the timetable. A time-slot message stores the slot,
 * computes the current week into retryCount and loads that week. A course-list message saves the
 * week through TimetableStore, or skips to the final step when the list is empty. The final
 * message broadcasts UPDATE_TIMETABLE and stops the service. Two other codes register a network
 * receiver whose callback restarts either from term info or from the week load. lastNetworkInfo is
 * shared with those callbacks and is written only by them.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget.deskWidget;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.framework.broadcastReceiver.NetworkChangeBroadcastReceiver;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.timetable.course.TimetableStore;
import com.pelnevel.android.lyyd.report.module.timetable.wear.WeekHelper;
import com.pelnevel.android.lyyd.report.module.timetable.entity.DayCourses;
import com.pelnevel.android.lyyd.report.module.timetable.entity.TimeSlot;

import java.util.List;

class TimetableServiceHandler extends Handler {
    NetworkInfo lastNetworkInfo;
    final GetTimetableService service;

    TimetableServiceHandler(GetTimetableService getTimetableService) {
        service = getTimetableService;
    }

    /**
     * Returns true when exactly one of the two is null, or when both exist and differ in type
     * name, connected or available. For example, going from WIFI disconnected to WIFI connected is
     * true, and both null is false.
     */
    final boolean isNetworkChanged(NetworkInfo networkInfo) {
        return networkInfo == null && lastNetworkInfo != null ||
                networkInfo != null && lastNetworkInfo == null ||
                networkInfo != null && lastNetworkInfo != null &&
                        (!networkInfo.getTypeName().equals(lastNetworkInfo.getTypeName()) ||
                                networkInfo.isConnected() != lastNetworkInfo.isConnected() ||
                                networkInfo.isAvailable() != lastNetworkInfo.isAvailable()
                        );
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1264867:
                if (msg.obj != null) {
                    TimeSlot timeSlot = (TimeSlot) msg.obj;

                    UserPreferenceUtils.updateTimetableInfo2(
                            service.context, timeSlot);

                    // The same week number is later passed to saveWeekTimetable and reused by
                    // ServiceNetworkReloadCallback.
                    service.retryCount = WeekHelper.getCurrentSection(
                            timeSlot, DateUtils.getCurrentDate());
                    service.timetableLoader.loadWeekCourses(service.retryCount);
                }
                break;
            case 5648679:
                // An empty week has nothing to save, so the service goes straight to the last step.
                if (((List<?>) msg.obj).isEmpty()) {
                    sendEmptyMessage(5648682);
                    break;
                }
                TimetableStore timetableStore = new TimetableStore(service.context, service.handler);
                timetableStore.saveWeekTimetable(service.retryCount, (List<DayCourses>) msg.obj);
                break;
            case 5648682:
                service.sendBroadcast(new Intent("com.pelnevel.android.lyyd.report.action.desk.widget.UPDATE_TIMETABLE"));
                // The service stops only after the broadcast has been sent, so the widget always
                // hears of a finished fetch.
                service.stopSelf();
                break;
            case 1264868:
                // Registering only while the field is null keeps at most one receiver. Whichever
                // failure registers first fixes the callback, and a later failure of the other
                // kind does not replace it.
                if (service.networkReceiver == null) {
                    service.networkReceiver = new NetworkChangeBroadcastReceiver(new ServiceNetworkCallback(this));
                    service.registerReceiver(service.networkReceiver, NetworkChangeBroadcastReceiver.getNetworkIntentFilter());
                }
                break;
            case 5648680:
                if (service.networkReceiver == null) {
                    service.networkReceiver = new NetworkChangeBroadcastReceiver(new ServiceNetworkReloadCallback(this));
                    service.registerReceiver(service.networkReceiver, NetworkChangeBroadcastReceiver.getNetworkIntentFilter());
                }
                break;
        }
        super.handleMessage(msg);
    }
}
