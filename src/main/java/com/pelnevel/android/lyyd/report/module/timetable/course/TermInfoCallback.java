/*
 * Builds a TimeSlot describing the term from the term-info response map and posts it to the
 * service's handler, or posts the error text on failure. Bad numeric fields fall back to defaults
 * instead of failing the whole response.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.timetable.entity.TimeSlot;

import java.util.Map;

class TermInfoCallback implements MapCallback {
	
	private final TimetableService service;
	
	TermInfoCallback(TimetableService service) {
		super();
		this.service = service;
	}

	@Override
	public void onFailure(String errMsg) {
		service.sendHandlerMessageWhat(service.handler, 1264868, errMsg);
	}

	@Override
	public void onSuccess(Map<String, Object> map) {
		TimeSlot timeSlot = new TimeSlot();
		// 开始日期
		timeSlot.setStartDate(JsonUtils.getMapString(map, "ksrq2"));
		timeSlot.setGroupKey(JsonUtils.getMapString(map, "firstDayOfWeek"));
		// 总周数
		int tmp = 21;
		try {
			tmp = Integer.parseInt(JsonUtils.getMapString(map, "zs"));
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.logWarn(getClass(), e.toString());
		}
		timeSlot.setMaxWeek(tmp);
		// 最多一天节数
		String sectionsPerDay = JsonUtils.getMapString(map, "zdskjs");
		// Sections per day default to 15 for empty or non-digit text, e.g. "12" gives 12 but "12a"
		// or "" gives 15.
		tmp = TextUtils.isEmpty(sectionsPerDay) || !TextUtils.isDigitsOnly(sectionsPerDay) ? 15 : Integer.valueOf(sectionsPerDay);
		timeSlot.setMaxSection(tmp);
		// 是否查看
		timeSlot.setPinned("1".equals(JsonUtils.getMapString(map, "sfck")));
		timeSlot.setHidden("1".equals(JsonUtils.getMapString(map, "sfxg")));
		timeSlot.setLocked("1".equals(JsonUtils.getMapString(map, "xgsj")));
		
		service.sendHandlerMessageWhat(service.handler, 1264867, timeSlot);
	}
}
