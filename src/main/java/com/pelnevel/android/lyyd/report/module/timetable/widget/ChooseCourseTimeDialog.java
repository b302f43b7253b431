/*
 * Shows a dialog with a start-time wheel and an end-time wheel in 5-minute steps, and reports the
 * chosen pair as "HH:mm" strings through OnTimeSelectedListener. The constructor stores the
 * initial start and end and builds both lists. Scroll callbacks keep the end index above the start
 * index and block the done button while a wheel moves. ButterKnife fills the wheel fields in
 * createContentView, so that must have run before setupWheels.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.OnWheelScrollListener;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.adapters.ListWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择上课时间段的弹窗
 */
public class ChooseCourseTimeDialog extends AbstractBaseDialog
        implements OnWheelScrollListener {
    private View rootView;
    private String startTime = "00:00";
    private String endTime = "00:00";

    @Bind(R.id.choose_course_time_tv_title)
    TextView mTitle;
    @Bind(R.id.choose_course_time_wheelview_start)
    WheelView mStartWV;
    @Bind(R.id.choose_course_time_wheelview_end)
    WheelView mEndWV;
    @Bind(R.id.choose_course_time_tv_done_btn)
    View mDoneBtn;

    /**
     * Cleared when a scroll starts and set again when it finishes, so done() ignores taps while a
     * wheel is moving.
     */
    boolean canSubmit = true;

    /**
     * Built once in setupWheels. Scroll callbacks and done() read them on each call to map wheel
     * indexes back to time strings.
     */
    List<String> startTimes = new ArrayList<>();
    List<String> endTimes = new ArrayList<>();

    private OnTimeSelectedListener listener;

    public ChooseCourseTimeDialog(Context context,
                                  String start, String end,
                                  OnTimeSelectedListener listener) {
        super(context);
        this.startTime = start;
        this.endTime = end;
        this.listener = listener;

        setupWheels();
    }

    public void setupWheels() {
        setWidthRatio(1.0F);
        setBottomGravity();
        setAnimations(R.style.ExpressionPopupAnim);

        // The title shows the initial range only when both strings are non-empty; otherwise it is
        // left unchanged.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            mTitle.setText(startTime + " — " + endTime);
        }

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        calendar.set(Calendar.HOUR_OF_DAY, 6);
        calendar.set(Calendar.MINUTE, 0);

        // Walks from 06:00 to 23:55 in 5-minute steps. Starts skip hour 23, so they run from 06:00
        // to 22:55, while ends take every step.
        for (int i = 6; i < 24; i++) {
            for (int j = 0; j < 60; j += 5) {

                if (i != 23) {
                    startTimes.add(sdf.format(calendar.getTime()));
                }
                endTimes.add(sdf.format(calendar.getTime()));

                calendar.add(Calendar.MINUTE, 5);
            }
        }
        // Dropping 06:00 from the ends and appending 23:00 to the starts gives 205 starts (06:00
        // to 23:00) and 215 ends (06:05 to 23:55). End item k is therefore 5 minutes after start
        // item k; for example, item 24 is 08:00 as a start and 08:05 as an end.
        endTimes.remove(0);
        startTimes.add("23:00");

        ListWheelAdapter startAdapter = new ListWheelAdapter(context, startTimes);
        mStartWV.setViewAdapter(startAdapter);
        mStartWV.setVisibleItems(7);
        int startIndex = startTimes.indexOf(startTime);
        mStartWV.setCurrentItem(startTimes.indexOf(startTime));
        mStartWV.addScrollingListener(this);

        ListWheelAdapter endAdapter = new ListWheelAdapter(context, endTimes);
        mEndWV.setViewAdapter(endAdapter);
        mEndWV.setVisibleItems(7);
        int endIndex = endTimes.indexOf(endTime);
        // An initial end that is not in the list falls back to the start's index, which by the
        // offset above is 5 minutes after the start.
        if (endIndex < 0) {
            mEndWV.setCurrentItem(startIndex);
        } else {
            mEndWV.setCurrentItem(endIndex);
        }
        mEndWV.addScrollingListener(this);
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        canSubmit = false;
    }

    @Override
    protected View createContentView() {
        if (rootView == null) {
            rootView = getLayoutInflater().inflate(R.layout.choose_course_time_selection,
                    null);
            ButterKnife.bind(this, rootView);
        }

        return rootView;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        switch (wheel.getId()) {
            case R.id.choose_course_time_wheelview_start:
                startTime = startTimes.get(mStartWV.getCurrentItem());

                // Compares list positions rather than strings. If the end's index is at or below
                // the start's, the end wheel is set to the start's index, which is 5 minutes after
                // the start.
                if (startTimes.indexOf(startTime) >= endTimes.indexOf(endTime)) {
                    mEndWV.setCurrentItem(startTimes.indexOf(startTime), true);
                }
                break;
            case R.id.choose_course_time_wheelview_end:
                endTime = endTimes.get(mEndWV.getCurrentItem());

                if (startTimes.indexOf(startTime) >= endTimes.indexOf(endTime)) {
                    mEndWV.setCurrentItem(startTimes.indexOf(startTime), true);
                }
                break;
        }

        canSubmit = true;
    }

    // 点击完成
    @OnClick(R.id.choose_course_time_tv_done_btn)
    void done() {
        if (canSubmit) {
            if (listener != null) {
                // Reads the current wheel items rather than the startTime and endTime fields.
                listener.onTimeSelected(startTimes.get(mStartWV.getCurrentItem()),
                        endTimes.get(mEndWV.getCurrentItem()));
            }

            dismiss();
        }
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(String starTime, String endTime);
    }
}
