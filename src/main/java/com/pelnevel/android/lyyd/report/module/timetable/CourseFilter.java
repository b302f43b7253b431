/*
 * A Serializable set of course-search conditions (grade, major, search key, whether that key is
 * custom, and a time value that starts at 0) that a caller fills in through setters and reads back
 * through getters; because it is Serializable, it can be placed in an Intent or Bundle.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.module.common.entity.Major;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Grade;

import java.io.Serializable;

/**
 * 描述：课程搜索的筛选条件模型
 */
public class CourseFilter implements Serializable {
    private Grade grade;
    private Major major;
    private String searchKey;
    /**
     * Kept apart from searchKey, so a key can be marked custom or not independently of its text.
     */
    private boolean isCustomSearchKey; //搜索关键字是否为自定义的
    private int time = 0; //时间，默认为0

    public Grade getGrade() {
        return grade;
    }

    public void setGrade(Grade grade) {
        this.grade = grade;
    }

    public Major getMajor() {
        return major;
    }

    public void setMajor(Major major) {
        this.major = major;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public boolean isCustomSearchKey() {
        return isCustomSearchKey;
    }

    /**
     * The setter is named setIsCustomSearchKey while the getter is isCustomSearchKey, so
     * bean-style tools that expect matching names will not pair them.
     */
    public void setIsCustomSearchKey(boolean isCustomSearchKey) {
        this.isCustomSearchKey = isCustomSearchKey;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
