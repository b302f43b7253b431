/*
 * Describes a set of week numbers as short text. getWeekDescription returns a single number, or a
 * plain "first-last" range when the weeks run consecutively. Otherwise it calls buildWeekText,
 * which splits the weeks into odd and even runs that step by two. Both methods rely on the set
 * iterating in ascending order and return null for a null or empty set. startWeek, endWeek and
 * weekType default to 1 and are kept apart from weekSet.
 */
package com.pelnevel.android.lyyd.report.module.timetable.entity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class WeekRange {

    private String title;
    private String remark;
    /**
     * Becomes true only through setStartWeek, so callers can tell an explicit start week from the
     * default of 1.
     */
    private boolean startWeekSet;
    private Set<Integer> weekSet = new HashSet<>();
    private int startWeek = 1;
    private int endWeek = 1;
    private int weekType = 1;

    /**
     * Odd and even weeks are tracked as two separate runs, each with a start and a last value. A
     * week two past the last of its parity extends the run. Any other week flushes the run as "n,"
     * or "a-b（单周）," / "a-b（双周）," and starts a new one. Example: {1,3,5,6,8,9} gives
     * "1-5（单周）,9,6-8（双周）".
     */
    private String buildWeekText() {
        if (null != weekSet && weekSet.size() > 0) {
            StringBuilder builder = new StringBuilder();
            int oddStart = -1;
            int evenStart = -1;
            int lastOdd = -1;
            int lastEven = -1;
            for (int week : weekSet) {
                if (week % 2 == 1) { // 单周
                    if (oddStart < 0) oddStart = week;
                    else {
                        if (lastOdd + 2 == week) ; // do nothing
                        else {
                            builder.append(oddStart == lastOdd ? oddStart + "," : oddStart + "-" + lastOdd + "（单周）,");
                            oddStart = week;
                        }
                    }
                    lastOdd = week;
                } else { // 双周
                    if (evenStart < 0) evenStart = week;
                    else {
                        if (lastEven + 2 == week) ; // do nothing
                        else {
                            builder.append(evenStart == lastEven ? evenStart + "," : evenStart + "-" + lastEven + "（双周）,");
                            evenStart = week;
                        }
                    }
                    lastEven = week;
                }
            }
            if (oddStart > 0) {
                if (oddStart == lastOdd) builder.append(oddStart + ",");
                else builder.append(oddStart + "-" + lastOdd + "（单周）,");
            }
            if (lastEven > 0) {
                if (evenStart == lastEven) builder.append(evenStart + ",");
                else builder.append(evenStart + "-" + lastEven + "（双周）,");
            }
            // Every appended piece ends in a comma, so deleting the last character removes the
            // trailing one.
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public void setStartWeek(int startWeek) {
        this.startWeek = startWeek;
        this.startWeekSet = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeekSet(Set<Integer> weekSet) {
        this.weekSet = weekSet;
    }

    public String getRemark() {
        return remark;
    }

    public void setEndWeek(int endWeek) {
        this.endWeek = endWeek;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Set<Integer> getWeekSet() {
        return weekSet;
    }

    public void setWeekType(int weekType) {
        this.weekType = weekType;
    }

    public int getStartWeek() {
        return startWeek;
    }

    public int getEndWeek() {
        return endWeek;
    }

    public int getWeekType() {
        return weekType;
    }

    public boolean isStartWeekSet() {
        return startWeekSet;
    }

    public String getWeekDescription() {
        Iterator<Integer> iterator;
        int last = -1;
        if (null != weekSet && (iterator = weekSet.iterator()).hasNext()) {
            last = iterator.next();
            int pre = last;
            boolean isContinuous = true;
            if (iterator.hasNext()) {
                while (iterator.hasNext()) {
                    last = iterator.next();
                    // Pre-incrementing pre gives the expected next week, and any larger value
                    // means a gap. Example: {3,4,5} yields "3-5" and {2} yields "2". {1,3} breaks
                    // on 3 and goes to buildWeekText, giving "1-3（单周）".
                    if (last > ++pre) {
                        isContinuous = false;
                        break;
                    }
                    pre = last;
                }
            }
            if (isContinuous) {
                int first;
                // A fresh iterator fetches the first week again, since the one above has already
                // moved past it.
                return (first = weekSet.iterator().next()) == last ?
                        (first + "") :
                        (first + "-" + last);
            } else {
                return buildWeekText();
            }
        }
        return null;
    }
}
