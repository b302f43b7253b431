/*
 * Builds a page of Course objects that carry only a name from a course-name list result, and posts
 * it, or the error text, to the handler that fills the choose-course list.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CourseNameListCallback implements ListCallback {
    final CoursePresenter presenter;

    CourseNameListCallback(CoursePresenter coursePresenter) {
        this.presenter = coursePresenter;
    }

    @Override
    public void onFailure(String errorMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 491950, errorMsg);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> parseData) {
        List<Course> courses = new ArrayList<>();
        for (int i = 0; i < parseData.size(); i++) {
            Course course = new Course();
            // Row i holds its name under the key of its own index, so row 0 reads "0" and row 2
            // reads "2". A row without that key gives a null name.
            course.setCourseName((String) parseData.get(i).get(i + ""));
            courses.add(course);
        }
        presenter.sendHandlerMessageWhat(presenter.handler, 491949, courses);
    }
}
