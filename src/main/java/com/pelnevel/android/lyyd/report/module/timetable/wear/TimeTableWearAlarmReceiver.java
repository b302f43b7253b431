/*
 * Posts wearable-extended notifications for classes whose start matches an alarm. A broadcast
 * without a StartTime extra schedules the section alarms from the section time table; one with
 * StartTime loads the current week through TimetableStore, whose reply reaches AlarmHandler, which
 * calls hasCoursesToday and then notifyUpcomingCourses. That last step picks today's courses whose
 * first section's code equals StartTime and builds one notification each. onReceive stores
 * context, timetableConfig, sectionTimes and startTime, which the later handler callback reads, so
 * they are set before the load starts.
 */
package com.pelnevel.android.lyyd.report.module.timetable.wear;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.broadcastReceiver.CommomAlarmReceiver;
import com.pelnevel.android.lyyd.report.framework.util.AlarmHelper;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.timetable.TimetableActivity;
import com.pelnevel.android.lyyd.report.module.timetable.course.TimetableStore;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.entity.DayCourses;
import com.pelnevel.android.lyyd.report.module.timetable.entity.OptionItem;
import com.pelnevel.android.lyyd.report.module.timetable.entity.TimeSlot;

import java.util.List;
import java.util.Map;

public class TimeTableWearAlarmReceiver extends CommomAlarmReceiver {
	private TimeSlot timetableConfig;
	private Map<Integer, OptionItem> sectionTimes;
	/**
	 * Set from the StartTime extra in onReceive and compared against section codes.
	 */
	private String startTime = "";
	private Context context;
	public Handler handler;

	public TimeTableWearAlarmReceiver() {
		super();
		handler = new AlarmHandler(this);
	}

	private void showCourseNotification(Course Course, String start, String end) {
		long when = System.currentTimeMillis();
		// The post time, cut to int, is the notification id, so notifications posted at different
		// milliseconds do not replace each other.
		int id = (int) when;

		Intent notificationIntent = new Intent(context, TimetableActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT makes these notifications share one
		// PendingIntent that opens TimetableActivity.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
		// The inbox lines give the student's nickname, the start-to-end time, the place and the
		// teacher.
		inboxStyle.addLine(context.getString(R.string.wear_student,
				AppConfig2.currentUser.getNickname()));
		inboxStyle.addLine(context.getString(R.string.wear_have_class, start,
				end));
		inboxStyle.addLine(context.getString(R.string.wear_class_place)
				+ Course.getPlace());
		inboxStyle.addLine(context.getString(R.string.wear_class_teacher)
				+ Course.getTeacher());
		inboxStyle.setBigContentTitle(Course.getCourseName());
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context)
				.setLargeIcon(
						BitmapFactory.decodeResource(context.getResources(),
								R.drawable.waer_background)).setStyle(inboxStyle)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(Course.getCourseName()).setGroupSummary(true)
				.setContentIntent(contentIntent);
		builder.setAutoCancel(true);
		Notification notification = new NotificationCompat.WearableExtender()
				.extend(builder).build();
		NotificationManagerCompat notificationManager = NotificationManagerCompat
				.from(context);
		notificationManager.notify(id, notification);
	}

	/**
	 * True when any day in the list has at least one course, not only today; an empty list gives
	 * false.
	 */
	boolean hasCoursesToday(List<DayCourses> result) {
		for (DayCourses course : result) {
			if (course.getCourses().size() > 0) {
				return true;
			}
		}
		return false;
	}

	void notifyUpcomingCourses(List<DayCourses> result) {
		// Without the context and config stored by onReceive, nothing is posted.
		if (context == null || timetableConfig == null) {
			return;
		}
		// The wear-alert setting is read again here, at the time of the timetable reply.
		if (!UserPreferenceUtils.getAlarmReceiverWearAllowFlag(context)) {
			return;
		}
		int day = WeekHelper.getTodayIndex();
		for (DayCourses dayCourse : result) {
			if (dayCourse.getDay() == day) {
				for (Course course : dayCourse.getCourses()) {
					String[] times = course.getSectionOfDay().split("-");
					if (times.length == 2) {
						try {
							int startTime = Integer.parseInt(times[0]);
							int endTime = Integer.parseInt(times[1]);
							// Example: with StartTime "08:00" and range "1-2", a notification is
							// posted only if section 1's code is "08:00", and its end text is
							// section 2's name. A missing section entry throws, and that course is
							// skipped.
							if (this.startTime.equals(sectionTimes
									.get(startTime).getCode())) {
								showCourseNotification(course, this.startTime,
										sectionTimes.get(endTime).getName());
							}
						} catch (Exception e) {
						}
					}
				}
				// Only the first entry for today is used.
				break;
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!isUserLoggedIn()) {
			return;
		}
		if (!UserPreferenceUtils.getAlarmReceiverWearAllowFlag(context)) {
			return;
		}
		this.context = context;
		timetableConfig = UserPreferenceUtils
				.getTimetableInfo2(context);
		sectionTimes = UserPreferenceUtils.getCourseSectionInfo2(this.context);
		// An empty or missing StartTime marks a scheduling broadcast; a set one marks a class
		// alarm.
		startTime = intent.getStringExtra("StartTime");
		if (TextUtils.isEmpty(startTime)) {
			if (timetableConfig != null) {
				// Schedules alarms for this receiver's action from the section table, and only
				// when a timetable config exists.
				AlarmHelper
						.scheduleTimetableAlarms(
								context,
								"com.pelnevel.android.lyyd.report.action.TimeTable_WEAR_ALARM_RECEIVER",
								sectionTimes, 24);
			}
		} else {
			// The week cannot be worked out without a start date and group key, so the broadcast
			// is dropped.
			if (timetableConfig == null
					|| TextUtils.isEmpty(timetableConfig.getStartDate())
					|| TextUtils.isEmpty(timetableConfig.getGroupKey())
					|| TextUtils.isEmpty("" + timetableConfig.getMaxWeek())) {
				return;
			}
			Integer currentWeek = WeekHelper.getCurrentSection(
					timetableConfig, DateUtils.getCurrentDate());
			// -1 means today falls outside the term or the config is unusable, so nothing is
			// loaded or posted.
			if (currentWeek != -1) {
				// AlarmHandler handles the reply later and reads the fields set above.
				new TimetableStore(context, handler)
						.loadWeekTimetable(currentWeek);
			}
		}
	}
}
