/*
 * Schedules app alarms through AlarmManager as broadcasts to this package. Exam reminders fire
 * once and are keyed by each exam's xlh; timetable reminders fire 15 minutes before each lesson.
 * Timetable scheduling also keeps a daily 03:00 repeating alarm under request code 102, and it
 * records the request codes it used in nextRequestCode so the next call can cancel them first.
 * Cancelling works only when the same action, package and request code are rebuilt, because
 * PendingIntent matching ignores extras.
 */
package com.pelnevel.android.lyyd.report.framework.util;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.module.examination.data.ComingExamInfo;
import com.pelnevel.android.lyyd.report.module.timetable.entity.OptionItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * 定时提醒（AlarmManager）工具类
 */
public class AlarmHelper {
	
	/**
	 * Exclusive upper bound of the timetable request codes in use, which start at 20000000. The
	 * counter lives only in memory for the life of the process.
	 */
	static int nextRequestCode = 20000000;
	
	/**
	 * Sets the given time of day on today's date in GMT+8, then moves it on by setHours if it has
	 * already passed. For example, 07:45 asked for at 09:00 with setHours 24 gives 07:45 tomorrow,
	 * and with setHours 12 gives 19:45 today.
	 */
	private static long computeNextTriggerMillis(int hour,int minute,int second,int setHours) {
		Calendar target = Calendar.getInstance();
		target.clear();
		target.setTime(new Date(System.currentTimeMillis()));
		target.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		target.set(Calendar.HOUR_OF_DAY, hour);
		target.set(Calendar.MINUTE, minute);
		target.set(Calendar.SECOND, second);
		target.set(Calendar.MILLISECOND, 0);
		long nextTriggerMillis = target.getTimeInMillis();
		if (System.currentTimeMillis() > nextTriggerMillis){
			//如果今天所设置的时间已过，则顺延setHours小时
			target.add(Calendar.HOUR_OF_DAY, setHours);
			nextTriggerMillis = target.getTimeInMillis();
		}
		return nextTriggerMillis;
	}
	
	/**
	 * The intent and code must match the ones used to set the alarm; flag 0 returns the existing
	 * PendingIntent for them, and AlarmManager drops its alarm.
	 */
	public static void cancelAlarm(Context context, Intent intent, int PendingIntentId) {
		if (context == null || intent == null)
			return;
		// 获得闹钟管理
		AlarmManager mAlarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		PendingIntent sender = PendingIntent.getBroadcast(context,
				PendingIntentId, intent, 0);
		mAlarmManager.cancel(sender);
	}
	
	/**
	 * RTC_WAKEUP wakes the device at wall-clock time, and a time already in the past fires at
	 * once. Flag 0 reuses an existing matching PendingIntent, which keeps its earlier extras.
	 */
	public static void setAlarm(Context context, Intent intent, int id,long time) {
		if (context == null || intent == null)
			return;
		// 获得闹钟管理
		AlarmManager mAlarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		PendingIntent sender = PendingIntent.getBroadcast(context, 
				id, intent, 0);
		
		// 添加/更新闹钟
		mAlarmManager.set(AlarmManager.RTC_WAKEUP, time, sender);
	}

	/**
	 * The repeat interval is setHours in milliseconds, so 24 gives 86,400,000. The first trigger
	 * comes from computeNextTriggerMillis.
	 */
	public static void setRepeatingAlarm(Context context, String action, 
			 int PendingIntentId, int hour, int minute,int second, int setHours) {
		if (context == null || TextUtils.isEmpty(action))
			return;
		// 获得闹钟管理
		AlarmManager mAlarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		
		PendingIntent sender = PendingIntent.getBroadcast(context,
				PendingIntentId, new Intent(action).setPackage(context.getPackageName()), 0);
		// 添加/更新闹钟
		mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				AlarmHelper.computeNextTriggerMillis(hour, minute,second,setHours), setHours*3600*1000, sender);
	}
	
	public static void scheduleExamAlarms(Context context, String action,ArrayList<ComingExamInfo> list){
		if (context == null || TextUtils.isEmpty(action))
			return;
		long MillisOfTime = 0;
		// Times are parsed in the device's default time zone, so "2024-01-10 09:30" fires at 09:30
		// local time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");//此处设置为24小时，yyyy-MM-dd HH:mm格式要和list里面的保持一致
		int len = list.size();
		for (int i = 0; i < len; i++) {
			try{
				Date date = sdf.parse(list.get(i).getTime());
				MillisOfTime = date.getTime();
				Intent intent = new Intent(action).setPackage(context.getPackageName());
				intent.putExtra("xlh", list.get(i).getXlh());
				intent.putExtra("coursename", list.get(i).getCourseName());
				
				AlarmHelper.setAlarm(context, intent, 
						list.get(i).getXlh(), MillisOfTime);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	@SuppressLint("SimpleDateFormat")
	public static void scheduleTimetableAlarms(Context context, String action,
			Map<Integer, OptionItem> map, int setHours) {
		if (context == null || TextUtils.isEmpty(action))
			return;
		// Always re-registers the daily 03:00 alarm under code 102, whether or not the lesson map
		// is null.
		AlarmHelper.setRepeatingAlarm(context, "com.pelnevel.android.lyyd.report.action.TimeTable_WEAR_ALARM_RECEIVER",
				102, 3, 0, 0, 24);
		
		if(map!=null){
			try {
				// Before 03:00 the lesson alarms are left untouched, and a failed hour check also
				// returns without rescheduling.
				if (Integer.parseInt(new SimpleDateFormat("HH")
				.format(Calendar.getInstance().getTime())) < 3) {
					return;
				}
			} catch (Exception e) {
				return;
			}
			// Cancels every code handed out by the previous call, in the range 20000000 up to
			// nextRequestCode, before the counter restarts.
			for (int code = 20000000; code < nextRequestCode; code++) {
				Intent old = new Intent(action).setPackage(context.getPackageName());
				AlarmHelper.cancelAlarm(context, old, code);
				// Drops the PendingIntent too, so the next alarm with this code carries its own StartTime.
				PendingIntent.getBroadcast(context, code, old, 0).cancel();
			}
			nextRequestCode = 20000000;
			Set<Map.Entry<Integer, OptionItem>> set = map.entrySet();
			for (Map.Entry<Integer, OptionItem> entry : set) {
				OptionItem item = entry.getValue();
				// Lesson codes must be "HH:mm". For example, "08:00" minus 15 minutes gives 07:45,
				// and "00:10" wraps to 23:55.
				String[] str = item.getCode().split(":");
				if (str.length == 2) {
					try {
						SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
						Calendar cal = Calendar.getInstance();
						int hour = Integer.parseInt(str[0]);
						int minutes = Integer.parseInt(str[1]);
						cal.set(Calendar.HOUR_OF_DAY,hour);
						cal.set(Calendar.MINUTE,minutes);
						cal.add(Calendar.MINUTE,-15);
						str = sdf.format(cal.getTime()).toString().split(":");
						hour = Integer.parseInt(str[0]);
						minutes = Integer.parseInt(str[1]);
						Intent intent = new Intent(action).setPackage(context.getPackageName());
						intent.putExtra("StartTime", item.getCode());
						// Each lesson gets the next request code. The alarms from an earlier call
						// are cancelled above and the count starts again.
						AlarmHelper.setAlarm(context, intent, nextRequestCode++
								,AlarmHelper.computeNextTriggerMillis(hour,minutes,0,setHours));
					} catch (Exception e) {
						// A malformed entry is skipped before the increment, so it uses up no
						// request code.
						continue;
					}
				}
			}
		}
	}
	
	/**
	 * Rebuilds each exam's intent with code xlh so that cancelAlarm matches the alarm set by
	 * scheduleExamAlarms; a failure skips only that entry.
	 */
	public static void cancelExamAlarms(Context context, String action,ArrayList<ComingExamInfo> list){
		int len = list.size();
		for (int i = 0; i < len; i++) {
			try{
				Intent intent = new Intent(action).setPackage(context.getPackageName());
				intent.putExtra("xlh", list.get(i).getXlh());
				intent.putExtra("coursename", list.get(i).getCourseName());
				
				AlarmHelper.cancelAlarm(context, intent, list.get(i).getXlh());
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
