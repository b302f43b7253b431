/*
 * Four write-only strings for one course; with no getters, the fields are read only by reflection
 * during serialization, and a field never set stays null.
 */
package com.pelnevel.android.lyyd.report.module.timetable.wear;

/**
 * One of today's courses as sent to the watch; Gson writes the field names as the JSON keys.
 */
class SingleCourse {
	private String name;
	private String teacher;
	private String place;
	private String time;

	public void setName(String name) {
		this.name = name;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
