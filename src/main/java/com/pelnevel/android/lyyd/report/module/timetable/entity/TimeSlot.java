/*
 * Extends TermInfo with pinned, hidden and locked flags and a group key, which are off or null by
 * default. isSameSlot treats two slots as the same when every inherited term field, the group key
 * and all three flags match. In its flag terms, == binds tighter than ^, so each term reads a ^ (b
 * == false), which is true exactly when the two flags are equal.
 */
package com.pelnevel.android.lyyd.report.module.timetable.entity;

public class TimeSlot extends TermInfo {

    // 是否置顶
    private boolean pinned = false;
    // 是否隐藏
    private boolean hidden = false;
    // 是否加锁
    private boolean locked = false;
    // 分组键
    private String groupKey;

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * 判断是否是同一个TimeSlot
     */
    public boolean isSameSlot(TimeSlot slot1, TimeSlot slot2) {
        // Start date and group key must be non-null on slot1, or the comparison throws.
        return slot1.getStartDate().equals(slot2.getStartDate())
                && slot1.getGroupKey().equals(slot2.getGroupKey())
                && slot1.getMaxSection() == slot2.getMaxSection()
                && slot1.getMaxWeek() == slot2.getMaxWeek()
                && slot1.pinned ^ slot2.pinned == false
                && slot1.hidden ^ slot2.hidden == false
                && slot1.locked ^ slot2.locked == false;
    }

    /**
     * 设置分组键
     */
    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getGroupKey() {
        return groupKey;
    }
}
