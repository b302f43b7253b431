/*
 * Writes one week of DayCourses into ybg_m_schedule for the current receiver id inside one
 * transaction, replacing that week's old rows, then posts the completion code to the store's
 * handler. It runs on a thread started by TimetableStore.saveWeekTimetable. Locking on
 * TimetableStore.class stops two saves from interleaving their delete and insert steps.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.entity.DayCourses;

import java.util.List;

/**
 * 线程保存课程数据到本地数据库
 *
 */
class WeekTimetableSaver implements Runnable {
	
	private final TimetableStore store;
	
	final List dataList;
	
	final int week;
	
	WeekTimetableSaver(TimetableStore store, List dataList, int week) {
		super();
		this.store = store;
		this.dataList = dataList;
		this.week = week;
	}

	@Override
	public void run() {
		synchronized (TimetableStore.class) {
			SQLiteDatabase db = DatabaseHelper.getInstance(store.context).getDatabase();
			db.beginTransaction();
			try {
				// The delete runs just before the first insert, so data whose days all have empty
				// course lists leaves the old rows in place.
				boolean isFirst = true;
				for (int i = 0; i < dataList.size(); i++) {
					for (int j = 0; j < ((DayCourses)dataList.get(i)).getCourses().size(); j++) {
						Course course = ((DayCourses)dataList.get(i)).getCourses().get(j);
						ContentValues values = new ContentValues();
						values.put("receiver_id", store.getReceiverId());
						values.put("week_of_term", week);
						values.put("schedule_dm", course.getCourseId());
						values.put("schedule_name", course.getCourseName());
						values.put("schedule_property", course.getCourseProperty());
						values.put("schedule_type", course.getCourseType());
						values.put("score", course.getCredit());
						values.put("school_year", course.getSchoolYear());
						values.put("school_term", course.getTerm());
						values.put("from_to_end", course.getStartToEndWeek());
						values.put("weekday", course.getDayOfWeek());
						// Placeholder courses are written as rows too, and queryWeekTimetable
						// treats a row with an empty schedule_dm as a placeholder.
						values.put("schedule_num", course.getSectionOfDay());
						values.put("odd_or_dual", course.getSingleOrDoubleWeek());
						values.put("schedule_address", course.getPlace());
						values.put("schedule_teacher", course.getTeacher());
						values.put("average_score", course.getAverageScore());
						values.put("no_pass_rate", course.getNoPassRate());
						// 第一次插入前先删除该用户本周的旧数据
						if (isFirst) {
							db.delete("ybg_m_schedule", "week_of_term=? and receiver_id=?", new String[] { week + "", store.getReceiverId() });
							isFirst = false;
						}
						db.insert("ybg_m_schedule", null, values);
					}
				}
				// Reached only if the delete and every insert ran without throwing; otherwise
				// endTransaction rolls everything back, including the delete.
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.logWarn(TimetableStore.class, "method setOneWeekTimetable()：" + e.toString());
			} finally {
				db.endTransaction();
			}
			// Posted after the transaction ends whether or not it succeeded, so this code alone
			// does not mean the data was written.
			store.sendHandlerMessageWhat(store.handler, 5648682, null);
		}
	}
}
