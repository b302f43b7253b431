/*
 * Department filter choices, each holding a position from 0 to 2 and a display label. The position
 * is also a public field, so it can be read without the getter.
 */
package com.pelnevel.android.lyyd.report.module.friendship.entity;

public enum DepartmentType {

    NO_LIMIT(0, "不限"),
    ACADEMY(1, "学院"),
    DEPARTMENT(2, "部门");

    private String showingString;

    public int position;

    DepartmentType(int p, String s) {
        this.position= p;
        this.showingString = s;
    }

    public int getPosition() {
        return position;
    }

    public String getShowingString() {
        return showingString;
    }
}
