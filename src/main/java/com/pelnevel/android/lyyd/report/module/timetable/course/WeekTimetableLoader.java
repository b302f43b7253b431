/*
 * Runnable that queries one week from the store's database on its own thread and posts the
 * seven-day list to the store's handler.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

class WeekTimetableLoader implements Runnable {
	
	private final TimetableStore store;
	
	final int week;
	
	WeekTimetableLoader(TimetableStore store, int week) {
		super();
		this.store = store;
		this.week = week;
	}

	@Override
	public void run() {
		store.sendHandlerMessageWhat(store.handler, 5648681, store.queryWeekTimetable(week));
	}

}
