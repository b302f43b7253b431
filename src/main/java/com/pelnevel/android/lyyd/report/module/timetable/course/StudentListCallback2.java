/*
 * Turns the list response of a course-mates request into StudentUserInfo objects, one per map, and
 * posts that list to the service's handler; a failure posts the error text with its own code
 * instead. Flag fields go through CommonUtil helpers. The avatar URL uses the current user's
 * school id, so AppConfig2.currentUser must be set before a response arrives.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.user.StudentUserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class StudentListCallback2 implements ListCallback {
	
	private final TimetableService service;
	
	StudentListCallback2(TimetableService service) {
		super();
		this.service = service;
	}

	@Override
	public void onFailure(String errMsg) {
		service.sendHandlerMessageWhat(service.handler, 17892, errMsg);
	}

	@Override
	public void onSuccess(List<Map<String, Object>> list) {
		List<StudentUserInfo> studentList = new ArrayList<StudentUserInfo>();
		StudentUserInfo userInfo;
		for (Map<String, Object> map : list) {
			userInfo = new StudentUserInfo();
			userInfo.setUserId(JsonUtils.getMapString(map, "xh"));
			userInfo.setActivated(CommonUtil.isTrueString(JsonUtils.getMapString(map, "sfdl")));
			userInfo.setNickname(JsonUtils.getMapString(map, "nc"));
			userInfo.setName(JsonUtils.getMapString(map, "xm"));
			userInfo.setAcademy(JsonUtils.getMapString(map, "xymc"));
			userInfo.setClasz(JsonUtils.getMapString(map, "bjmc"));
			userInfo.setMale(CommonUtil.isNotFemale(JsonUtils.getMapString(map, "xb")));
			// Reads the id set a few lines above, so the user id has to be set before the avatar.
			userInfo.setAvatar(CommonUtil.getImageUrl(AppConfig2.currentUser.getSchoolId(), userInfo.getUserId(), "1"));
			studentList.add(userInfo);
		}
		service.sendHandlerMessageWhat(service.handler, 17891, studentList);
	}
}
