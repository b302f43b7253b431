/*
 * Sends the timetable's network requests: each load method builds a request with its
 * ScheduleRequests instance and passes it, with a callback, to the inherited requestMap or
 * requestList. The callbacks parse the response and post results to this service's handler, and
 * the week-list and detail callbacks reuse fillCourse to turn one course map into a Course. Load
 * methods return at once; results reach the caller only through the handler.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class TimetableService extends HttpRequester {
	
	/**
	 * One request builder shared by all load methods.
	 */
	ScheduleRequests params = new ScheduleRequests();
	
	public TimetableService(Context context, Handler handler) {
		super(context, handler);
	}
	
	/**
	 * Used by both WeekCoursesCallback and CourseDetailCallback, so a key change here affects
	 * both; a null course or map leaves everything untouched.
	 */
	void fillCourse(Course course, Map<String, Object> map) {
		if (null != course && null != map) {
			// 课程序列号
			course.setXlh(JsonUtils.getMapString(map, "xlh"));
			// 课程代码
			course.setCourseId(JsonUtils.getMapString(map, "kcdm"));
			// 课程名称
			course.setCourseName(JsonUtils.getMapString(map, "kcmc"));
			// 课程性质
			course.setCourseProperty(JsonUtils.getMapString(map, "kcxz"));
			// 课程分类
			course.setCourseType(JsonUtils.getMapString(map, "kcfl"));
			// 学分
			course.setCredit(JsonUtils.getMapString(map, "xf"));
			// 课程星期几
			course.setDayOfWeek(JsonUtils.getMapString(map, "xqj"));
			// 上课地点
			course.setPlace(JsonUtils.getMapString(map, "skdd"));
			// 学年
			course.setSchoolYear(JsonUtils.getMapString(map, "xn"));
			// 节次
			course.setSectionOfDay(JsonUtils.getMapString(map, "djj"));
			// 单双周
			course.setSingleOrDoubleWeek(JsonUtils.getMapString(map, "dsz"));
			// 起始_结束周
			course.setStartToEndWeek(JsonUtils.getMapString(map, "qsjsz"));
			// 老师工号
			course.setTeacherId(JsonUtils.getMapString(map, "gh"));
			// 老师是否登录过
			course.setTeacherLogined(CommonUtil.isTrueString(JsonUtils.getMapString(map, "lssfdl")));
			// 老师名称
			course.setTeacher(JsonUtils.getMapString(map, "skls"));
			// 学期信息
			course.setTerm(JsonUtils.getMapString(map, "xq"));
			// 班级信息
			course.setClasz(JsonUtils.getMapString(map, "skbj"));
			// 课程平均分
			course.setAverageScore(JsonUtils.getMapString(map, "pjf"));
			// 挂科率
			course.setNoPassRate(JsonUtils.getMapString(map, "gkl"));
			// The week list arrives as comma-separated text; empty entries and entries with
			// non-digits are dropped, and the TreeSet sorts and removes duplicates, e.g.
			// "3,1,,x,3" gives {1, 3}.
			String weekNums = JsonUtils.getMapString(map, "qsjsz_arr_str");
			String[] weekNumArray = weekNums.split(",");
			Set<Integer> weekNumSet = new TreeSet<Integer>();
			for (String num : weekNumArray) {
				if (TextUtils.isEmpty(num))
					continue;
				if (!TextUtils.isDigitsOnly(num))
					continue;
				weekNumSet.add(Integer.valueOf(num));
			}
			course.setWeekSet(weekNumSet);
			// 是否已添加
			course.setIsAdded("1".equals(JsonUtils.getMapString(map, "added")));
			// Set last, so the classId taken from the map replaces the one CourseDetailCallback
			// used as its lookup key.
			course.setClassId(JsonUtils.getMapString(map, "courseid"));
		}
	}
	
	/**
	 * 加载学期信息
	 */
	public void loadTermInfo() {
		requestMap(params.createTermScheduleInfoRequest(), new TermInfoCallback(this), false);
	}
	
	/**
	 * 加载某一周的课程
	 * @param weekNum 周数
	 */
	public void loadWeekCourses(int weekNum) {
		// weekNum also goes to the callback, which puts it in arg1 of the result message so the
		// receiver knows which week the data belongs to.
		requestList(params.createScheduleListRequest(weekNum), new WeekCoursesCallback(this, weekNum), false);
	}
	
	/**
	 * 加载课程同学列表
	 */
	public void loadClassStudents(Course course) {
		requestList(params.createCourseMatesRequest(course), new StudentListCallback2(this));
	}
	
	public void setClassTime(String value) {
		if (!TextUtils.isEmpty(value)) {
			// Null or empty text sends no request; otherwise the response goes to
			// CourseRawCallback.
			requestMap(params.createSetClassTimeRequest(value), new CourseRawCallback(this));
		}
	}
	
	/**
	 * 加载多课程的详细信息
	 * @param list 课程列表
	 */
	public void loadCourseDetails(List<Course> list) {
		// A null or empty list sends no request, so no handler message follows either.
		if (null != list && list.size() > 0) {
			requestMap(params.createCoursesDetailRequest(list), new CourseDetailCallback(this, list));
		}
	}
	
	public void loadSectionTimes(int[] sections) {
		// No request is sent for a null or empty section array.
		if (null != sections && sections.length > 0) {
			requestMap(params.createClassConfigRequest(sections), new StudentListCallback(this));
		}
	}

}
