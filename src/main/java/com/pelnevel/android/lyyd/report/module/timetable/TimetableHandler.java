/*
 * Applies timetable results on the main thread: a loaded week of courses, a week shown before a
 * fresh timetable load, term info for the current slot, and a network failure. Every path
 * dismisses the loading dialog except a term info message that goes on to load the week.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.timetable.entity.TimeSlot;

import java.util.List;

class TimetableHandler extends Handler {
	final TimetableActivity activity;

	TimetableHandler(final TimetableActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(final Message message) {
		switch (message.what) {
			case 5648679: {
				final List courses = (List)message.obj;
				UserPreferenceUtils.updateTimetableInfo2(this.activity.context, this.activity.timetableInfo);
				LoadingDialogUtil.dismiss();
				// arg1 holds the week the courses belong to, and they are drawn only if that week
				// is still on screen. A late reply for week 3 while week 4 is shown, for example,
				// is only saved.
				if (message.arg1 == this.activity.currentWeek.intValue()) {
					this.activity.showCourses(courses, false, Integer.parseInt(UserPreferenceUtils.getTimetableInfo2(this.activity.context).getGroupKey()));
				}
				this.activity.schedulePresenter.saveWeekTimetable(message.arg1, courses);
				// Every loaded week is saved under its week number and the desk widget update
				// broadcast is sent, whichever week is on screen.
				this.activity.sendBroadcast(new Intent("com.pelnevel.android.lyyd.report.action.desk.widget.UPDATE_TIMETABLE"));
				break;
			}
			case 5648681: {
				final List courses2 = (List)message.obj;
				this.activity.showCourses(courses2, true, Integer.parseInt(this.activity.timetableInfo.getGroupKey()));
				LoadingDialogUtil.dismiss();
				this.activity.loadTimetable();
				break;
			}
			case 1264867: {
				final TimeSlot timeSlot = (TimeSlot)message.obj;
				if (timeSlot != null) {
					// The stored term info is replaced, and the title updated, only when the slot
					// differs; the week is loaded in both cases.
					if (timeSlot != null && !timeSlot.isSameSlot(this.activity.timetableInfo, timeSlot)) {
						this.activity.timetableInfo = timeSlot;
						this.activity.updateWeekTitle();
					}
					this.activity.loadWeek();
				}
				else {
					ToastUtils.showMsgIfTopActivity(this.activity.context, this.activity.context.getResources().getString(R.string.getting_terminfo_error));
					LoadingDialogUtil.dismiss();
				}
				break;
			}
			case 1264868: {
				ToastUtils.showMsgIfTopActivity(this.activity.context, this.activity.context.getResources().getString(R.string.network_or_service_error));
				LoadingDialogUtil.dismiss();
				break;
			}
		}
		super.handleMessage(message);
	}
}
