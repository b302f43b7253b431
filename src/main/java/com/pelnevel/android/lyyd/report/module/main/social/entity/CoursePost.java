package com.pelnevel.android.lyyd.report.module.main.social.entity;

import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

/**
 * A post about a course; like BookablePost the caller picks the type string.
 */
public class CoursePost extends Post {
    private Course course;

    public CoursePost(String type) {
        super(type);
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }
}
