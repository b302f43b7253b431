/*
 * Turns a course search result into courses grouped by day. Each element of the reply is one day
 * holding a JSON array of course records, and each record becomes a Course. The list of days, in
 * reply order, is posted to the handler, or the error text on failure.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

class CourseScheduleCallback implements ListCallback {
    final CoursePresenter presenter;

    CourseScheduleCallback(CoursePresenter coursePresenter) {
        this.presenter = coursePresenter;
    }

    @Override
    public void onFailure(String errorMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 7845647, errorMsg);
    }

    @Override
    @SuppressWarnings(value = "unchecked")
    public void onSuccess(List<Map<String, Object>> parseData) {
        List<List<Course>> data = new ArrayList<>();
        for (Map<String, Object> dayData : parseData) {
            List<Course> dayCourse = new ArrayList<>();
            // Only the first key of each day map is read; any other keys in it are ignored.
            String key = (String) dayData.keySet().toArray()[0];
            List<Map<String, Object>> courseList;
            // If a day's value is not a JSONArray or fails to convert, that day is left out of
            // data, so every later day moves up one index.
            try {
                JSONArray jsonArray = (JSONArray) dayData.get(key);
                courseList = JsonUtils.toMapList(jsonArray);
                for (Map<String, Object> map : courseList) {
                    Course course = new Course();
                    course.setPlace(JsonUtils.getMapString(map, "skdd"));
                    course.setStartToEndWeek(JsonUtils.getMapString(map, "qsjsz"));
                    course.setSchoolYear(JsonUtils.getMapString(map, "xn"));
                    // A "bz" value of "0" marks the course as already added; any other value means
                    // not added.
                    course.setIsAdded("0".equals(JsonUtils.getMapString(map, "bz")));
                    course.setSingleOrDoubleWeek(JsonUtils.getMapString(map, "dsz"));
                    course.setDayOfWeek(JsonUtils.getMapString(map, "xqj"));
                    course.setTeacherId(JsonUtils.getMapString(map, "gh"));
                    course.setTeacher(JsonUtils.getMapString(map, "skls"));
                    course.setTerm(JsonUtils.getMapString(map, "xq"));
                    course.setCourseName(JsonUtils.getMapString(map, "kcmc"));
                    course.setCourseId(JsonUtils.getMapString(map, "kcdm"));
                    // The class id, which the add and remove requests send, comes from "courseid";
                    // the course id comes from "kcdm".
                    course.setClassId(JsonUtils.getMapString(map, "courseid"));
                    course.setSectionOfDay(JsonUtils.getMapString(map, "djj"));
                    dayCourse.add(course);
                }
                data.add(dayCourse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        presenter.sendHandlerMessageWhat(presenter.handler, 7845646, data);
    }
}
