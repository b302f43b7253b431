/*
 * Turns a loaded day's course list into a reminder on the receiver. In the morning
 * (DateUtils.isAm) it announces today's courses, or checks for an empty week when there are none;
 * later in the day it announces tomorrow's courses only if any exist.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.framework.util.DateUtils;

import java.util.List;

class AlarmMessageHandler extends Handler {

    final TimeTableAlarmReceiver receiver;

    AlarmMessageHandler(TimeTableAlarmReceiver timeTableAlarmReceiver) {
        receiver = timeTableAlarmReceiver;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only this code carries a course list in obj; any other code goes straight to the
            // base handler.
            case 5648681:
                List dayData = (List) msg.obj;
                if (DateUtils.isAm()) {
                    if (receiver.hasCourses(dayData)) {
                        receiver.notifyTodayCourses(dayData);
                    } else {
                        receiver.checkNoDataThisWeek();
                    }
                } else if (receiver.hasCourses(dayData)) {
                    receiver.notifyTomorrowCourses(dayData);
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
