/*
 * Holds a course's weeks, weekday, and start and end section, and renders the week set as display
 * text. getWeekText merges consecutive weeks into one range and otherwise hands off to
 * formatWeekRanges, which splits the weeks into odd and even runs. The setters record which part
 * changed in a bit mask that isWeeksChanged and isSectionChanged read; nothing in the class clears
 * those bits once they are set.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 课程周次
 */
public class CourseWeeks {
    // 课程名称
    private String name;
    // 周次集合
    private Set<Integer> weeks;
    // 一周的某天
    private int day;
    // 开始第几节
    private int startSection;
    // 结束于第几节
    private int endSection;

    /**
     * Bit 1 of changeFlags, set only by setWeeks.
     */
    private final byte weeksFlag = 1;
    /**
     * Bit 2 of changeFlags, set by setDay, setStartSection and setEndSection, so a weekday change
     * also counts as a section change.
     */
    private final byte sectionFlag = 1 << 1;
    private byte changeFlags = 0;

    /**
     * The constructor assigns day directly and leaves changeFlags at 0, so a new instance reports
     * no changes.
     */
    public CourseWeeks(int day) {
        weeks = new HashSet<Integer>();
        this.day = day;
    }

    /**
     * 格式化为单双周
     * @return 以单双周形式返回周次列表
     */
    private String formatWeekRanges() {
        // Stays null when weeks is null or empty.
        String result = null;
        if (weeks != null && weeks.size() > 0) {
            // Separate start and stop cursors track the current odd run and the current even run,
            // so both parities are built in one pass over the set in iteration order.
            int eStart = -1, eStop = -1;
            int lastEStop = -1;
            int oStart = -1, oStop = -1;
            int lastOStop = -1;
            StringBuilder sb = new StringBuilder();
            for (int week : weeks) {
                if (week % 2 == 1) {
                    // 奇数/单周
                    if (oStart < 0) {
                        oStart = week;
                        oStop = week;
                    } else {
                        lastOStop = oStop;
                        // A run grows only when the week is exactly 2 past the run's end.
                        // Otherwise the finished run is written out and a new run starts at this
                        // week.
                        if (lastOStop + 2 == week) {
                            oStop = week;
                        } else {
                            // A one-week run is written as the bare number; a longer run is
                            // written as start-stop followed by the parity marker.
                            if (oStart == oStop)
                                sb.append("" + oStart + ",");
                            else
                                sb.append("" + oStart + "-" + oStop + "（单周）,");
                            oStart = week;
                            oStop = week;
                        }
                    }
                } else {
                    // 偶数/双周
                    if (eStart < 0) {
                        eStart = week;
                        eStop = week;
                    } else {
                        lastEStop = eStop;
                        if (lastEStop + 2 == week) {
                            eStop = week;
                        } else {
                            if (eStart == eStop)
                                sb.append("" + eStart + ",");
                            else
                                sb.append("" + eStart + "-" + eStop + "（双周）,");
                            eStart = week;
                            eStop = week;
                        }
                    }
                }
            }
            // Runs still open after the loop are written out, odd before even. Example: {1, 3, 5,
            // 8} iterated in that order gives the odd run 1-5 and a lone 8, so the text is 1-5
            // with the odd-week marker, then 8.
            if (oStart > 0) {
                if (oStart == oStop)
                    sb.append("" + oStart + ",");
                else
                    sb.append("" + oStart + "-" + oStop + "（单周）,");
            }
            if (eStop > 0) {
                if (eStart == eStop)
                    sb.append("" + eStart + ",");
                else
                    sb.append("" + eStart + "-" + eStop + "（双周）,");
            }
            // Every append ends with a comma, so the last comma is removed here.
            sb.deleteCharAt(sb.length() - 1);
            result = sb.toString();
        }

        return result;
    }

    /**
     * 获得课程名称
     * @return 课程名称
     */
    public String getName() {
        return name;
    }

    /**
     * 设置课程所处星期
     * @param day 课程所处星期
     */
    public void setDay(int day) {
        this.day = day;
        changeFlags |= sectionFlag;
    }

    /**
     * 设置课程名称
     * @param name 课程名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置周次集合
     * @param weeks 周次集合
     */
    public void setWeeks(Set<Integer> weeks) {
        this.weeks = weeks;
        changeFlags |= weeksFlag;
    }

    /**
     * 获得周次集合
     * @return 周次集合
     */
    public Set<Integer> getWeeks() {
        return this.weeks;
    }

    /**
     * 设置课程开始于第几节
     * @param startSection 课程开始于第几节
     */
    public void setStartSection(int startSection) {
        this.startSection = startSection;
        changeFlags |= sectionFlag;
    }

    /**
     * 获取周次文本描述
     * @return 周次文本描述
     */
    public String getWeekText() {
        // Stays null when weeks is null or empty.
        String text = null;

        if (this.weeks != null) {
            Iterator<Integer> iterator = weeks.iterator();
            if (iterator.hasNext()) {
                int start;
                int stop;
                // Walks the weeks in iteration order; neighbor stays true only while each week is
                // at most one more than the previous one.
                int cursor = start = iterator.next();
                boolean neighbor = true;
                while (iterator.hasNext()) {
                    int next = iterator.next();
                    if (next > cursor + 1) {
                        neighbor = false;
                        break;
                    } else {
                        cursor = next;
                    }
                }
                // stop is the last week checked, which is the set's last week when no gap was
                // found.
                stop = cursor;
                // Any gap sends the whole set to formatWeekRanges instead. For example, {1, 2, 4}
                // yields 1, then 2-4 with the even-week marker.
                if (neighbor) {
                    // 相邻周次的则合并
                    start = weeks.iterator().next();
                    // start is re-read from a fresh iterator. Example: {3, 4, 5} gives 3-5, and
                    // {5} gives 5.
                    if (start == stop)
                        text = start + "";
                    else
                        text = start + "-" + stop;
                } else {
                    // 非相邻周次，则用单双周来拆分
                    text = formatWeekRanges();
                }
            }
        }

        return text;
    }

    /**
     * 设置课程结束于第几节
     * @param endSection 课程结束于第几节
     */
    public void setEndSection(int endSection) {
        this.endSection = endSection;
        changeFlags |= sectionFlag;
    }

    /**
     * 获取课程所处星期
     * @return 课程所处星期
     */
    public int getDay() {
        return this.day;
    }

    /**
     * 获取开始节数
     * @return 课程开始于第几节
     */
    public int getStartSection() {
        return startSection;
    }

    /**
     * 获取结束节数
     * @return 课程结束于第几节
     */
    public int getEndSection() {
        return endSection;
    }

    /**
     * 周次是否改变
     * @return 是否改变
     */
    public boolean isWeeksChanged() {
        // True once setWeeks has been called on this instance.
        return (changeFlags & weeksFlag) > 0;
    }

    /**
     * 上课时间是否改变
     * @return 是否改变
     */
    public boolean isSectionChanged() {
        // True once the day or either section has been set through its setter.
        return (changeFlags & sectionFlag) > 0;
    }
}
