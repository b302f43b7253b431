/*
 * Full-width, bottom-aligned dialog for picking an exam date and time on three wheels: days
 * counted from today, hours 0–23 and minutes 0–59. The constructor parses the initial time into
 * selectedCalendar, positions the wheels from it and writes the title. Each finished scroll
 * updates selectedCalendar from the wheel that moved and refreshes the title. Done reports the
 * title text and a yyyy-MM-dd HH:mm string, but only while no wheel is scrolling.
 */
package com.pelnevel.android.lyyd.report.module.examination.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.OnWheelScrollListener;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.adapters.ListWheelAdapter;
import com.pelnevel.android.lyyd.report.module.examination.adapter.ExamDateWheelAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ChooseCourseExamDialog extends AbstractBaseDialog implements OnWheelScrollListener {
    
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * currentCalendar is reset to the current minute before each day-wheel change, and
     * selectedCalendar holds the value that done reports.
     */
    private Calendar currentCalendar = Calendar.getInstance();
    private Calendar selectedCalendar = Calendar.getInstance();
    private OnExamTimeSelectedListener listener;
    private View contentView;
    @Bind(R.id.tv_setexamtimetitle)
    TextView tv_setexamtimetitle;
    @Bind(R.id.choose_course_section_tv_done_btn)
    View mDoneBtn;// 完成
    @Bind(R.id.choose_course_section_wheelview_day)
    WheelView mDayWV;// 日期
    @Bind(R.id.choose_course_section_wheelview_hour)
    WheelView mHourWV;// 时
    /**
     * This wheel holds minutes 0–59, and its index is written to Calendar.MINUTE.
     */
    @Bind(R.id.choose_course_section_wheelview_second)
    WheelView mMinuteWV;// 分
    /**
     * False from the start of any wheel scroll until it finishes, so done ignores taps made
     * mid-scroll.
     */
    boolean dateSelectable = true;
    private String initialTime;
    
    public ChooseCourseExamDialog(Context context, String initialTime, OnExamTimeSelectedListener listener) {
        super(context);
        this.initialTime = initialTime;
        this.listener = listener;
        initViews();
    }
    
    /**
     * Order matters: the calendars must be set before setupWheelViews reads the hour and minute
     * from selectedCalendar, and before updateTitle formats it.
     */
    private void initViews() {
        initWindow();
        setWindowAnimationStyle();
        setupWheelViews();
        updateTitle();
    }
    
    private void initWindow() {
        Date now = null;
        try {
            // 当前日期
            currentCalendar.clear();
            selectedCalendar.clear();
            currentCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            selectedCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            now = dateTimeFormat.parse(DateUtils.getCurrentDateTimeMinutes());
            currentCalendar.setTime(now);
            // 已选日期
            selectedCalendar.setTime(dateTimeFormat.parse(initialTime));
        } catch (ParseException e) {
            e.printStackTrace();
            // now is null only when parsing the current time itself failed, and then
            // selectedCalendar is left cleared. Otherwise an unparsable initialTime falls back to
            // the current minute.
            if (now != null) {
                selectedCalendar.setTime(now);
            }
        }
    }
    
    protected void setWindowAnimationStyle() {
        setWidthRatio(1.0F);
        setBottomGravity();
        setAnimations(R.style.ExpressionPopupAnim);
    }
    
    private void setupWheelViews() {
        ExamDateWheelAdapter dateAdapter = new ExamDateWheelAdapter(context);
        mDayWV.setViewAdapter(dateAdapter);
        mDayWV.setVisibleItems(7);
        int position = 0;
        try {
            // The day wheel starts at the day count DateUtils.daysBetween returns for the initial
            // date and today. Any exception leaves the wheel at index 0, which is today.
            position = DateUtils.daysBetween(dateFormat.parse(DateUtils.toDateOnly(initialTime)), dateFormat.parse(DateUtils.getCurrentDateTimeMinutes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDayWV.setCurrentItem(position);
        mDayWV.addScrollingListener(this);
        List<String> hoursList = new ArrayList<String>();
        // Hour labels run from 0时 to 23时, so a wheel index equals its hour; for example, index 14
        // sets HOUR_OF_DAY to 14.
        for (int i = 0; i < 24; i++) {
            hoursList.add(i + "时");
        }
        ListWheelAdapter hourAdapter = new ListWheelAdapter(context, hoursList);
        mHourWV.setViewAdapter(hourAdapter);
        mHourWV.setCyclic(true);
        // The initial hour and minute come from selectedCalendar, which initWindow filled from
        // initialTime.
        mHourWV.setCurrentItem(selectedCalendar.get(Calendar.HOUR_OF_DAY));
        mHourWV.addScrollingListener(this);
        
        List<String> minutesList = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            minutesList.add(i + "分");
        }
        ListWheelAdapter minuteAdapter = new ListWheelAdapter(context, minutesList);
        mMinuteWV.setViewAdapter(minuteAdapter);
        mMinuteWV.setCyclic(true);
        mMinuteWV.setCurrentItem(selectedCalendar.get(Calendar.MINUTE));
        mMinuteWV.addScrollingListener(this);
    }
    
    private void updateTitle() {
        String date = dateFormat.format(selectedCalendar.getTime());
        String chineseWeekDay = DateUtils.getChineseWeekday(date);
        String time = timeFormat.format(selectedCalendar.getTime());
        // The title reads the date, then 周 plus the weekday from DateUtils, then HH:mm; done
        // passes this same text to the listener.
        tv_setexamtimetitle.setText(date + " 周" + chineseWeekDay + " " + time);
    }
    
    @Override
    public void onScrollingStarted(WheelView wheel) {
        dateSelectable = false;
    }
    
    @Override
    protected View createContentView() {
        // Inflating and binding happen once. The @Bind fields stay null until ButterKnife.bind
        // runs here, so any code that touches the wheels or the title needs this to have run
        // first.
        if (null == contentView) {
            contentView = getLayoutInflater().inflate(R.layout.choose_course_exam, null);
            ButterKnife.bind(this, contentView);
        }
        return contentView;
    }
    
    @Override
    public void onScrollingFinished(WheelView wheel) {
        int id = wheel.getId();
        switch (id) {
            // The hour and minute wheels change only their own field and keep the chosen date.
            case R.id.choose_course_section_wheelview_second:
                selectedCalendar.set(Calendar.MINUTE, mMinuteWV.getCurrentItem());
                break;
            case R.id.choose_course_section_wheelview_hour:
                selectedCalendar.set(Calendar.HOUR_OF_DAY, mHourWV.getCurrentItem());
                break;
            case R.id.choose_course_section_wheelview_day:
                try {
                    // The day index is an offset from the current minute: index 3 gives three days
                    // after today, and then the hour and minute wheel values replace the time of
                    // day. If the current time fails to parse, the cleared calendar is used as the
                    // base.
                    currentCalendar.clear();
                    currentCalendar.setTime(dateTimeFormat.parse(DateUtils.getCurrentDateTimeMinutes()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                currentCalendar.add(Calendar.DAY_OF_YEAR, mDayWV.getCurrentItem());
                selectedCalendar.clear();
                selectedCalendar.setTime(currentCalendar.getTime());
                selectedCalendar.set(Calendar.HOUR_OF_DAY, mHourWV.getCurrentItem());
                selectedCalendar.set(Calendar.MINUTE, mMinuteWV.getCurrentItem());
                break;
        }
        updateTitle();
        // The title refresh and the re-enabling of done happen for any wheel, including ids not
        // matched above.
        dateSelectable = true;
    }
    
    @OnClick(R.id.choose_course_section_tv_done_btn)
    void done() {
        // A tap while a wheel scrolls does nothing and leaves the dialog open; otherwise the
        // dialog closes, even when the listener is null.
        if (dateSelectable) {
            if (null != listener) {
                String time = dateTimeFormat.format(selectedCalendar.getTime());
                listener.onExamTimeSelected(tv_setexamtimetitle.getText().toString(), time);
            }
            dismiss();
        }
    }
    
    public interface OnExamTimeSelectedListener {
        void onExamTimeSelected(String examInfo, String time);
    }
}
