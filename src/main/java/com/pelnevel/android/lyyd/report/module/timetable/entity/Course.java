/*
 * Holds one timetable course as string fields. It is serializable so it can travel as an Intent
 * extra, and cloneable so callers can edit a copy. getClassId falls back to a comma-joined key
 * that getSpliceClassId builds from eight scheduling fields when no class ID is set. isAdded
 * decides whether CourseListAdapter offers add or delete.
 */
package com.pelnevel.android.lyyd.report.module.timetable.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Set;

/**
 * singleOrDoubleWeek holds codes such as "1" and "2", which CourseListAdapter shows as 单周 and 双周
 * and which match OddEvenWeek IDs. dayOfWeek is a digit string, and "7" is shown using index 0 of
 * the weekday names.
 */
public class Course implements Serializable, Cloneable {
    // 是否老师登录
    private boolean isTeacherLogined = false;
    // 是否是空课程
    private boolean isEmptyCourse = false;
    // 是否已经添加（添加课程时使用）
    private boolean isAdded = false;
    // 课程所属
    private String clasz;
    // 学年
    private String schoolYear;
    // 开始结束周
    private String startToEndWeek;
    // 单双周
    private String singleOrDoubleWeek;
    // 星期几
    private String dayOfWeek;
    // 老师
    private String teacher;
    // 教室
    private String place;
    // 课程名
    private String courseName;
    // 节次
    private String sectionOfDay;
    // 课程ID
    private String courseId;
    // 班级ID
    private String classId;
    // 老师ID
    private String teacherId;
    // 课程类型
    private String courseType;
    // 课程属性
    private String courseProperty;
    // 学期
    private String term;
    // 学分
    private String credit;
    // 平均成绩
    private String averageScore;
    // 不及格率
    private String noPassRate;
    private String xlh;
    // 周序列
    private Set<Integer> weekSet;

    @Override
    public Course clone() {
        // Object.clone makes a shallow field copy: the strings are immutable, but weekSet is the
        // same Set in both objects. Course implements Cloneable, so the catch is not expected to
        // run; if it did, null would be returned.
        Course clone = null;
        try {
            clone = (Course) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    public String getAverageScore() {
        return averageScore;
    }

    /**
     * 返回班级ID，为空时返回拼接的classId
     */
    public String getClassId() {
        // A null or empty classId returns getSpliceClassId(), so callers get a non-null key even
        // for a course that was never given an ID.
        return TextUtils.isEmpty(classId) ? getSpliceClassId() : classId;
    }

    public String getClasz() {
        return clasz;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseProperty() {
        return courseProperty;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCredit() {
        return credit;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getNoPassRate() {
        return noPassRate;
    }

    public String getPlace() {
        return place;
    }

    public String getSchoolYear() {
        return schoolYear;
    }

    public String getSectionOfDay() {
        return sectionOfDay;
    }

    public String getSingleOrDoubleWeek() {
        return singleOrDoubleWeek;
    }

    /**
     * 拼接classId，各字段以逗号分隔
     */
    public String getSpliceClassId() {
        // Null fields appear as the text "null" through string concatenation. Example: schoolYear
        // "A", term "1", courseId "C", teacherId "T", startToEndWeek "1-16", singleOrDoubleWeek
        // "0", dayOfWeek "2" and sectionOfDay "3-4" give "A,1,C,T,1-16,0,2,3-4".
        return schoolYear + "," + term + "," + courseId + "," + teacherId + "," + startToEndWeek + "," + singleOrDoubleWeek + "," + dayOfWeek + "," + sectionOfDay;
    }

    public String getStartToEndWeek() {
        return startToEndWeek;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTerm() {
        return term;
    }

    public Set<Integer> getWeekSet() {
        return weekSet;
    }

    public String getXlh() {
        return xlh;
    }

    public boolean isAdded() {
        // When this is true, CourseListAdapter shows the delete button, and AddCourseClickListener
        // asks for confirmation before removing the course.
        return isAdded;
    }

    public boolean isEmptyCourse() {
        return isEmptyCourse;
    }

    public boolean isTeacherLogined() {
        return isTeacherLogined;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public void setClassId(String classId) {
        // Setting this to null or empty makes getClassId fall back to the spliced key.
        this.classId = classId;
    }

    public void setClasz(String clasz) {
        this.clasz = clasz;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseProperty(String courseProperty) {
        this.courseProperty = courseProperty;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setDayOfWeek(String dayOfWeek) {
        // CourseListAdapter expects a digit string here for its weekday lookup and shows non-digit
        // text as it is.
        this.dayOfWeek = dayOfWeek;
    }

    public void setEmptyCourse(boolean emptyCourse) {
        isEmptyCourse = emptyCourse;
    }

    public void setIsAdded(boolean isAdded) {
        this.isAdded = isAdded;
    }

    public void setNoPassRate(String noPassRate) {
        this.noPassRate = noPassRate;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setSchoolYear(String schoolYear) {
        this.schoolYear = schoolYear;
    }

    public void setSectionOfDay(String sectionOfDay) {
        this.sectionOfDay = sectionOfDay;
    }

    public void setSingleOrDoubleWeek(String singleOrDoubleWeek) {
        this.singleOrDoubleWeek = singleOrDoubleWeek;
    }

    public void setStartToEndWeek(String startToEndWeek) {
        this.startToEndWeek = startToEndWeek;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherLogined(boolean datasFromTeacher) {
        isTeacherLogined = datasFromTeacher;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setWeekSet(Set<Integer> weekSet) {
        // The set is stored by reference, so this course and any clone share the caller's set.
        this.weekSet = weekSet;
    }

    public void setXlh(String xlh) {
        this.xlh = xlh;
    }
}
