/*
 * Caches one user's weekly timetable in the SQLite table ybg_m_schedule, keyed by week, weekday
 * and a receiver id built from the current user. A query builds one DayCourses for each weekday.
 * Saving and background loading run on new threads through WeekTimetableSaver and
 * WeekTimetableLoader, which report back through this store's handler; sendWeekTimetable queries
 * on the calling thread before posting.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.callback.SimpleRequest;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.entity.DayCourses;

import java.util.ArrayList;
import java.util.List;

public class TimetableStore extends SimpleRequest {
	
	public TimetableStore(Context context, Handler handler) {
		super(context, handler);
		
	}
	
	/**
	 * Joins school id and user id with an underscore, e.g. school 10 and user 2019 give "10_2019",
	 * so rows of different users stay apart; AppConfig2.currentUser must be set.
	 */
	final String getReceiverId() {
		return AppConfig2.currentUser.getSchoolId() + "_" + AppConfig2.currentUser.getUserId();
	}
	
	/**
	 * 从本地数据库查询某一周七天的课程数据
	 */
	public List<DayCourses> queryWeekTimetable(int week) {
		List<DayCourses> dataList = new ArrayList<DayCourses>();
		SQLiteDatabase db = DatabaseHelper.getInstance(context).getDatabase();
		// Each day from 1 to 7 gets its own query, so a returned list holds seven entries in day
		// order, with an empty course list for a day that has no rows.
		for (int i = 1; i <= 7; i++) {
			Cursor cursor = db.query("ybg_m_schedule", null, "week_of_term=? and weekday=? and receiver_id=?", 
					new String[] { week + "", i + "", getReceiverId() }, null, null, null);
			DayCourses dayCourses = new DayCourses();
			dayCourses.setDay(i);
			if (null != cursor && cursor.getCount() > 0) {
				List<Course> courseList = new ArrayList<Course>();
				while (cursor.moveToNext()) {
					String scheDm = cursor.getString(cursor.getColumnIndex("schedule_dm"));
					Course course = new Course();
					// A row without schedule_dm becomes a placeholder for a free section; only its
					// section number is read back.
					if (TextUtils.isEmpty(scheDm)) {
						course.setEmptyCourse(true);
					} else {
						course.setCourseId(scheDm);
						course.setCourseName(cursor.getString(cursor.getColumnIndex("schedule_name")));
						course.setCourseProperty(cursor.getString(cursor.getColumnIndex("schedule_property")));
						course.setCourseType(cursor.getString(cursor.getColumnIndex("schedule_type")));
						course.setCredit(cursor.getString(cursor.getColumnIndex("score")));
						course.setSchoolYear(cursor.getString(cursor.getColumnIndex("school_year")));
						course.setTerm(cursor.getString(cursor.getColumnIndex("school_term")));
						course.setStartToEndWeek(cursor.getString(cursor.getColumnIndex("from_to_end")));
						course.setDayOfWeek(cursor.getString(cursor.getColumnIndex("weekday")));
						course.setSingleOrDoubleWeek(cursor.getString(cursor.getColumnIndex("odd_or_dual")));
						course.setPlace(cursor.getString(cursor.getColumnIndex("schedule_address")));
						course.setTeacher(cursor.getString(cursor.getColumnIndex("schedule_teacher")));
						course.setAverageScore(cursor.getString(cursor.getColumnIndex("average_score")));
						course.setNoPassRate(cursor.getString(cursor.getColumnIndex("no_pass_rate")));
						// Every real course read from the cache is marked as added.
						course.setIsAdded(true);
					}
					// Set for real and placeholder courses alike, so a placeholder still occupies
					// its section.
					course.setSectionOfDay(cursor.getString(cursor.getColumnIndex("schedule_num")));
					courseList.add(course);
				}
				dayCourses.setCourses(courseList);
			} else {
				List<Course> list = new ArrayList<Course>();
				dayCourses.setCourses(list);
			}
			dataList.add(dayCourses);
			cursor.close();
		}
		return dataList;
	}
	
	public void saveWeekTimetable(final int week, final List<DayCourses> dataList) {
		// Null or empty data is only logged; no thread starts and no handler message is sent.
		if (null == dataList || dataList.size() <= 0) {
			LogUtils.logWarn(getClass(), "method setOneWeekTimetable()：dataList = null or dataList is empty.");
			return;
		}
		// The save runs off the calling thread; its completion message comes from
		// WeekTimetableSaver.
		new Thread(new WeekTimetableSaver(this, dataList, week)).start();
	}
	
	public void loadWeekTimetable(int week) {
		// Runs queryWeekTimetable on a new thread and posts with the same code sendWeekTimetable
		// uses.
		new Thread(new WeekTimetableLoader(this, week)).start();
	}
	
	public void sendWeekTimetable(int week) {
		// Queries the database on the caller's thread before posting, unlike loadWeekTimetable.
		sendHandlerMessageWhat(handler, 5648681, queryWeekTimetable(week));
	}

}
