/*
 * Receives the timetable loader's week reply for a TimeTableWearAlarmReceiver and, when that week
 * holds any course, asks the receiver to notify about today's upcoming ones.
 */
package com.pelnevel.android.lyyd.report.module.timetable.wear;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.module.timetable.entity.DayCourses;

import java.util.List;

class AlarmHandler extends Handler {

	TimeTableWearAlarmReceiver receiver;

	AlarmHandler(TimeTableWearAlarmReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 5648681:
			List<DayCourses> result = (List<DayCourses>) msg.obj;
			// A list in which every day is empty skips the notification pass entirely.
			if (receiver.hasCoursesToday(result)) {
				receiver.notifyUpcomingCourses((List<DayCourses>) msg.obj);
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
