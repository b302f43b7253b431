/*
 * Supplies labels for a date wheel that counts days forward from the current time. Item 0 reads 今天
 * ("today"), and item i is the date i days ahead, shown as month-day followed by 周 and the
 * weekday.
 */
package com.pelnevel.android.lyyd.report.module.examination.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.adapters.AbstractWheelTextAdapter;

public class ExamDateWheelAdapter extends AbstractWheelTextAdapter {
    public ExamDateWheelAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemsCount() {
        // The count is the largest int, so the wheel behaves as unbounded and any non-negative
        // index is a day offset.
        return Integer.MAX_VALUE;
    }

    @Override
    protected CharSequence getItemText(int i) {
        String day = null;
        String str = "";
        if (i < 0 || i >= getItemsCount()) {
            return null;
        }
        if (i == 0) {
            day = "今天";
        } else {
            // Adds i days to the current time through DateUtils. If that addition or the month-day
            // conversion yields nothing, the label becomes an empty string rather than null.
            String data = DateUtils.addDays(DateUtils.getCurrentDateTimeMinutes(), i);
            if (!TextUtils.isEmpty(data)) {
                String md = DateUtils.toMonthDay(data);
                if (md != null) {
                    String fl = DateUtils.toDateOnly(data);
                    if (!TextUtils.isEmpty(fl)) {
                        str = DateUtils.getChineseWeekday(fl);
                    }
                    // When no weekday is found, the label still ends in 周 with nothing after it.
                    day = md + " 周" + (TextUtils.isEmpty(str) ? "" : str);
                } else {
                    day = "";
                }
            } else {
                day = "";
            }
        }
        return day;
    }
}
