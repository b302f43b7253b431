/*
 * Tracks two independent flags for a list item, selected and expanded. Both start false, and
 * setting one never changes the other.
 */
package com.pelnevel.android.lyyd.report.module.timetable.entity;

public class ItemState {

    // 选中状态
    private boolean selected = false;
    // 展开状态
    private boolean expanded = false;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
