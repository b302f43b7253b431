/*
 * Forwards two custom broadcast actions to the listener given at construction: the timetable
 * update action calls onTimetableUpdate and the time-select action calls onTimeSelectUpdate. Other
 * actions, or a null listener, do nothing.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateTimetableBroadcastReceiver extends BroadcastReceiver {

    private OnTimetableUpdateListener listener;

    public UpdateTimetableBroadcastReceiver(OnTimetableUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.pelnevel.android.lyyd.report.action.UPDATE_TIMETABLE") && listener != null) {
            listener.onTimetableUpdate();
        }
        if (intent.getAction().equals("com.pelnevel.android.lyyd.report.action.UPDATE_TIMESELECT") && listener != null) {
            listener.onTimeSelectUpdate();
        }
    }
    
    /**
     * Both callbacks run from onReceive.
     */
    public interface OnTimetableUpdateListener {
        void onTimetableUpdate();

        void onTimeSelectUpdate();
    }

}
