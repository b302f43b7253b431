/*
 * Builds timetable reminder notifications for a logged-in user who has alarms enabled. onReceive
 * loads the term info, works out the teaching week and asks TimetableStore to send that week's
 * timetable to an AlarmMessageHandler bound to this receiver. After noon it uses tomorrow's week
 * if that is later. notifyTodayCourses, notifyTomorrowCourses and checkNoDataThisWeek read
 * appContext and termInfo, which onReceive sets. They build summaries and post them through
 * showNotification, which records the date sent. Days in the app run 1 = Monday to 7 = Sunday,
 * while Calendar uses 1 = Sunday, so toWeekIndex and toCalendarDay convert between them.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.broadcastReceiver.CommomAlarmReceiver;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.timetable.TimetableActivity;
import com.pelnevel.android.lyyd.report.module.timetable.course.TimetableStore;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.entity.DayCourses;
import com.pelnevel.android.lyyd.report.module.timetable.entity.TimeSlot;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeTableAlarmReceiver extends CommomAlarmReceiver {
	/**
	 * Both stay null until onReceive passes its checks; the notify methods rely on them.
	 */
	private Context appContext;
	private TimeSlot termInfo;
	public Handler handler;

	public TimeTableAlarmReceiver() {
		super();
		// The handler receives this receiver, so its replies can reach the package-level notify
		// methods.
		handler = new AlarmMessageHandler(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Returns early unless the user is logged in and the user preference allows alarms.
		if (isUserLoggedIn()){
			boolean isAllow = UserPreferenceUtils.getAlarmReceiverAllowFlag(context);
			if (!isAllow)
				return;
		}else{
			return;
		}
		// Stored only once the login and preference checks pass.
		appContext = context;

		// 获取学期信息
		termInfo = UserPreferenceUtils.getTimetableInfo2(context);
		// Without a term start date or a group key no week can be computed, so nothing is sent.
		if (termInfo == null || TextUtils.isEmpty(termInfo.getStartDate())
				|| TextUtils.isEmpty(termInfo.getGroupKey())
				|| TextUtils.isEmpty("" + termInfo.getMaxWeek())) {
			return;
		}

		Integer currentWeekIndex = getCurrentWeekIndex(termInfo,
				DateUtils.getCurrentDate());
		if (currentWeekIndex != -1) {
			// In the afternoon, tomorrow's week is preferred when it is later, as on the last day
			// of week 3 when tomorrow falls in week 4. If tomorrow is past the term it returns -1,
			// which is not greater, so the current week is sent.
			if (DateUtils.isAm()) {
				new TimetableStore(context, handler).sendWeekTimetable(currentWeekIndex);
			} else {
				Integer currentWeekIndex2 = getCurrentWeekIndex(termInfo,
						DateUtils.getTomorrowDate());
				if (currentWeekIndex2 > currentWeekIndex) {
					new TimetableStore(context, handler).sendWeekTimetable(currentWeekIndex2);
				} else {
					new TimetableStore(context, handler).sendWeekTimetable(currentWeekIndex);
				}
			}
		}
	}


	/**
	 * Calendar Sunday (1) becomes 7 and every other day shifts down by one, so Monday (2) becomes
	 * 1 and Saturday (7) becomes 6.
	 */
	private int toWeekIndex(int day) {
		int index = 0;
		switch (day) {
		case 1:
			index = 7;
			break;
		default:
			index = day - 1;
		}
		return index;
	}

	/**
	 * The reverse of toWeekIndex: app day 1 (Monday) becomes 2, 7 (Sunday) becomes 1, and any
	 * other value gives -1.
	 */
	private int toCalendarDay(int day) {
		int index = -1;
		switch (day) {
		case 1:
			index = 2;
			break;
		case 2:
			index = 3;
			break;
		case 3:
			index = 4;
			break;
		case 4:
			index = 5;
			break;
		case 5:
			index = 6;
			break;
		case 6:
			index = 7;
			break;
		case 7:
			index = 1;
			break;
		}
		return index;
	}

	/**
	 * Returns a 1-based week number, or -1 when the date is before the term, at or past maxWeek,
	 * or any parse fails. The group key holds the app number of the day a week starts on.
	 */
	private int getCurrentWeekIndex(TimeSlot termInfo, String currentDate) {
		int currentWeekIndex = -1;
		try {
			// A group key that is not a number throws, and the catch turns that into -1.
			int currentDayIndex = toCalendarDay(Integer.parseInt(termInfo
					.getGroupKey()));
			if (currentDayIndex != -1) {
				String termStartDate = termInfo.getStartDate();
				Integer weeksNumber = DateUtils.weeksBetweenAdjusted(
						currentDayIndex, termStartDate, currentDate);
				// An offset of 0 is week 1. With maxWeek 20, offsets 0 through 19 give weeks 1
				// through 20.
				if (weeksNumber == null || weeksNumber < 0
						|| weeksNumber >= termInfo.getMaxWeek())
					currentWeekIndex = -1;
				else
					currentWeekIndex = weeksNumber + 1;
			}
		} catch (Exception e) {
			currentWeekIndex = -1;
		}

		return currentWeekIndex;
	}

	private void showNotification(String title,String content,String ticker,String currentDateCompact) {
		// Outside the app, the notification opens the launch intent; while the app is on top, it
		// opens TimetableActivity. Today's compact date, parsed as an int, is the notification id.
		if(!isAppOnTop(appContext)){
			sendAlarmNotification(appContext, getLaunchIntent(appContext), title, content, ticker,
					Integer.parseInt(DateUtils.getCurrentDateCompact()));
		}else{
			sendAlarmNotification(appContext, getIntentForClass(appContext, TimetableActivity.class), title, content, ticker,
					Integer.parseInt(DateUtils.getCurrentDateCompact()));
		}
		// notifyTodayCourses compares this stored date with today to avoid sending the same day
		// twice.
		UserPreferenceUtils.updateLastAlarmReceiverDate(appContext,
				currentDateCompact);
	}

	/**
	 * True once any day's list is non-empty; empty-course entries count too, and an empty
	 * timetable gives false.
	 */
	boolean hasCourses(List<DayCourses> courses) {
		boolean flag = false;
		for(DayCourses td:courses){
			if(td.getCourses().size() > 0){
				flag = true;
				break;
			}
		}
		return flag;
	}

	final void checkNoDataThisWeek() {
		if(termInfo != null){
			// For a start day below 7, the notice shows on that day or the next; a key of 1 fires
			// on days 1 and 2. A key of 7 or more fires on Sunday (7) or Monday (1), wrapping past
			// the week's end.
			if (Integer.parseInt(termInfo.getGroupKey()) < 7) {
				if(getTodayIndex() - Integer.parseInt(termInfo.getGroupKey()) >=0 && getTodayIndex() - Integer.parseInt(termInfo.getGroupKey()) < 2){
					showNotification(appContext.getResources()
							.getString(R.string.alarmreceiver_title), appContext.getResources().getString(R.string.alarmreceiver_thisweek_nodata_content),appContext.getResources().getString(R.string.alarmreceiver_thisweek_nodata_ticker),DateUtils.getCurrentDateCompact());
				}
			}else{
				if(7 == getTodayIndex() || 1 == getTodayIndex()){
					showNotification(appContext.getResources()
							.getString(R.string.alarmreceiver_title), appContext.getResources().getString(R.string.alarmreceiver_thisweek_nodata_content),appContext.getResources().getString(R.string.alarmreceiver_thisweek_nodata_ticker),DateUtils.getCurrentDateCompact());
				}
			}
		}
	}

	void notifyTodayCourses(List<DayCourses> timetable) {
		if(appContext != null && termInfo != null){
			int todayNumber = getTodayIndex();
			
			for(DayCourses td:timetable){
				if(td.getDay() ==  todayNumber){
					if(td.getCourses().size() > 0){
						int countCourseNumber = 0;
						StringBuffer sb = new StringBuffer();
						boolean isFirstNode = false;
						for(Course c:td.getCourses()){
							if(!c.isEmptyCourse()){
								// Marks a course starting at section 1: "1" or "1-x". "10" and
								// "12-13" do not count, because their second character is not "-".
								if(c.getSectionOfDay().length() == 1){
									if("1".equals(c.getSectionOfDay())){
										isFirstNode = true;
									}
								}else if(c.getSectionOfDay().length() > 1 && "-".equals(c.getSectionOfDay().substring(1,2)) && c.getSectionOfDay().startsWith("1")){
									isFirstNode = true;
								}
								countCourseNumber++;
								sb.append("【" + c.getSectionOfDay() + "】  ");
								sb.append("【" + c.getCourseName() + "】  ");
								sb.append("【" + c.getPlace() + "】\n");
							}
						}
						
						String lastestSendDate = UserPreferenceUtils
								.getLastAlarmReceiverDate(appContext);
						
						// Today's summary is skipped when a course starts at section 1 or one was
						// already sent today.
						if(countCourseNumber > 0 && !isFirstNode && (TextUtils.isEmpty(lastestSendDate) || !DateUtils.getCurrentDateCompact().equals(lastestSendDate))) {
							// The title is a prefix, the course count and a suffix.
							String title = appContext.getResources().getString(R.string.alarmreceiver_thisweek_hasdata_title1)+countCourseNumber+appContext.getResources().getString(R.string.alarmreceiver_thisweek_hasdata_title2);
							showNotification(title, sb.toString(), title, DateUtils.getCurrentDateCompact());
						}
					}
					// Only today's entry is used, so later entries are not scanned.
					break;
				}
			}
		}
	}
	
	private int getTodayIndex() {
		//获取今天周几
		    Calendar calendar = Calendar.getInstance();
		    calendar.clear();
            calendar.setTime(new Date());
          
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            return toWeekIndex(day);
            
    }
	
	/**
	 * Sends only when tomorrow has a course at section 1, which is the case the today summary
	 * skips. It stores tomorrow's date as the last sent date, so on that day notifyTodayCourses
	 * finds a date equal to today's.
	 */
	final void notifyTomorrowCourses(List<DayCourses> timetable) {
		int todayNumber = getTomorrowIndex();
		
		for(DayCourses td:timetable){
			if(td.getDay() ==  todayNumber){
				if(td.getCourses().size() > 0){
					int countCourseNumber = 0;
					StringBuffer sb = new StringBuffer();
					boolean isFirstNode = false;
					for(Course c:td.getCourses()){
						if(!c.isEmptyCourse()){
							if(c.getSectionOfDay().length() == 1){
								if("1".equals(c.getSectionOfDay())){
									isFirstNode = true;
								}
							}else if(c.getSectionOfDay().length() > 1 &&  "-".equals(c.getSectionOfDay().substring(1,2)) && c.getSectionOfDay().startsWith("1")){
								isFirstNode = true;
							}
							countCourseNumber++;
							sb.append("【" + c.getSectionOfDay() + "】  ");
							sb.append("【" + c.getCourseName() + "】  ");
							sb.append("【" + c.getPlace() + "】\n");
						}
					}
					
					if(countCourseNumber > 0 && isFirstNode) {
						String title = appContext.getResources().getString(R.string.alarmreceiver_thisweek_hasdata_title11)+countCourseNumber+appContext.getResources().getString(R.string.alarmreceiver_thisweek_hasdata_title2);
						showNotification(title, sb.toString(), title, DateUtils.getTomorrowDateCompact());
					}
				}
				break;
			}
		}
	}
	
	private int getTomorrowIndex() {
		
		Calendar calendar = Calendar.getInstance();
	    calendar.clear();
	    calendar.setTime(new Date());
		  // Adding to DAY_OF_WEEK moves the date forward one day, so Saturday rolls to Sunday
		  // (Calendar 1), which toWeekIndex turns into 7.
		  calendar.add(Calendar.DAY_OF_WEEK,1);
         
         int day = calendar.get(Calendar.DAY_OF_WEEK);
         return toWeekIndex(day);
	}

}
