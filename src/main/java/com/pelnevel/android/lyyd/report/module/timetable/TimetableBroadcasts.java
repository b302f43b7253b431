/*
 * Sends broadcasts that ask receivers to refresh the timetable or the time section choice. Each
 * broadcast is a bare Intent carrying only an action, and a null context sends nothing.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.content.Context;
import android.content.Intent;

public class TimetableBroadcasts {

    /**
     * 发送更新课表广播,用于更新课表
     *
     * @param context Context
     */
    public static void sendUpdateTimetableBroadcast(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            // Receivers must register for this exact action string to hear the update.
            intent.setAction("com.pelnevel.android.lyyd.report.action.UPDATE_TIMETABLE");
            context.sendBroadcast(intent);
        }
    }

    /**
     * 发送更新选择时间段广播,用于更新时间段
     *
     * @param context Context
     */
    public static void sendUpdateTimeSelectBroadcast(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("com.pelnevel.android.lyyd.report.action.UPDATE_TIMESELECT");
            context.sendBroadcast(intent);
        }
    }
}
