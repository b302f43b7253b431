/*
 * Holds term settings: the start date string, the most sections per day and the number of weeks.
 * TimeSlot extends this class, and its isSameSlot compares all three values.
 */
package com.pelnevel.android.lyyd.report.module.timetable.entity;

public class TermInfo {

    /**
     * 开学日期 yyyy-MM-dd
     */
    private String startDate;
    /**
     * 每天最多节数
     */
    private int maxSection;
    /**
     * Defaults to 15 when never set, while maxSection defaults to 0.
     */
    private int maxWeek = 15;

    public String getStartDate() {
        return startDate;
    }

    public void setMaxSection(int maxSection) {
        this.maxSection = maxSection;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getMaxSection() {
        return maxSection;
    }

    public void setMaxWeek(int maxWeek) {
        this.maxWeek = maxWeek;
    }

    public int getMaxWeek() {
        return maxWeek;
    }
}
