/*
 * Shows a dialog with wheels for a day of the week and for a start and end class section, and
 * reports the chosen values through OnSectionSelectedListener. The constructor stores the 1-based
 * day and sections and then builds the wheels. Scroll callbacks keep the start section no later
 * than the end section and gate the done button. The done button passes the 1-based values back
 * and closes the dialog. ButterKnife fills the wheel fields in createContentView, so that must
 * have run before setupWheels.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ChineseNumberUtil;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.OnWheelScrollListener;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.adapters.ListWheelAdapter;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择时间段的弹窗
 */
public class ChooseCourseSectionDialog extends AbstractBaseDialog
        implements OnWheelScrollListener {
    private View rootView;
    /**
     * Day and sections are 1-based, while wheel items are 0-based; setupWheels subtracts 1 and
     * done adds 1 back.
     */
    private int selectedDay = 1;
    private int startSection = 1;
    private int endSection = 1;

    @Bind(R.id.choose_course_section_wheelview_day_of_week)
    WheelView mDayOfWeekWV;
    @Bind(R.id.choose_course_section_wheelview_start_section)
    WheelView mStartSectionWV;
    @Bind(R.id.choose_course_section_wheelview_between_start_end_section)
    WheelView mToWV;
    @Bind(R.id.choose_course_section_wheelview_end_section)
    WheelView mEndSectionWV;
    @Bind(R.id.choose_course_section_tv_done_btn)
    View mDoneBtn;

    /**
     * Cleared when any scroll starts and recomputed when it ends, so done() does nothing while a
     * wheel is still moving.
     */
    boolean canSubmit = true;

    private OnSectionSelectedListener listener;

    public ChooseCourseSectionDialog(Context context,
                                     int day, int start, int end,
                                     OnSectionSelectedListener listener) {
        super(context);
        this.selectedDay = day;
        this.startSection = start;
        this.endSection = end;
        this.listener = listener;

        setupWheels();
    }

    public void setupWheels() {
        setWidthRatio(1.0F);
        setBottomGravity();
        setAnimations(R.style.ExpressionPopupAnim);

        List<String> dayOfWeekList = new ArrayList<>();
        // The loop starts at array index 1 and index 0 is appended after it, so the array's first
        // entry becomes the last wheel item. Wheel item k then matches day k + 1: day 1 is array
        // element 1, and the last day is element 0.
        for (int i = 1; i < DateUtils.CHINESE_WEEKDAYS.length; i++) {
            dayOfWeekList.add("周" + DateUtils.CHINESE_WEEKDAYS[i]);
        }
        dayOfWeekList.add("周" + DateUtils.CHINESE_WEEKDAYS[0]);
        ListWheelAdapter dayOfWeekAdapter = new ListWheelAdapter(context,
                dayOfWeekList);
        mDayOfWeekWV.setViewAdapter(dayOfWeekAdapter);
        mDayOfWeekWV.setVisibleItems(7);
        mDayOfWeekWV.setCurrentItem(selectedDay - 1);

        List<String> sectionList = new ArrayList<>();
        // The number of section rows comes from the stored timetable's max section, read once when
        // the wheels are built.
        for (int i = 1; i <= UserPreferenceUtils.getTimetableInfo2(context).getMaxSection(); i++) {
            // toChinese already gives the short spoken form for 10 to 19, e.g. 12 is "十二".
            String cnNum = ChineseNumberUtil.toChinese(i);
            sectionList.add("第" + cnNum + "节");
        }
        ListWheelAdapter sectionAdapter = new ListWheelAdapter(context,
                sectionList);
        // The start and end wheels share one adapter, so both offer the same section labels, and
        // item k on either wheel is section k + 1.
        mStartSectionWV.setViewAdapter(sectionAdapter);
        mStartSectionWV.setCurrentItem(startSection - 1);
        mStartSectionWV.addScrollingListener(this);

        mEndSectionWV.setViewAdapter(sectionAdapter);
        mEndSectionWV.setCurrentItem(endSection - 1);
        mEndSectionWV.addScrollingListener(this);

        List<String> toList = new ArrayList<>();
        toList.add("到");
        ListWheelAdapter toAdapter = new ListWheelAdapter(context,
                toList);
        mToWV.setViewAdapter(toAdapter);
        // The middle wheel holds only the single "到" label that sits between the two section
        // wheels.
        mToWV.setFocusable(false);
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        canSubmit = false;
    }

    @Override
    protected View createContentView() {
        // Inflates and binds only on the first call; later calls return the cached view without
        // binding again.
        if (rootView == null) {
            rootView = getLayoutInflater().inflate(R.layout.choose_course_section,
                    null);
            ButterKnife.bind(this, rootView);
        }

        return rootView;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        switch (wheel.getId()) {
            case R.id.choose_course_section_wheelview_start_section:
                // The other wheel is pushed instead of the move being rejected. For example, with
                // end at item 2 and start scrolled to item 4, end is animated to item 4, so the
                // range becomes sections 5 to 5.
                if (mEndSectionWV.getCurrentItem() < wheel.getCurrentItem()) {
                    mEndSectionWV.setCurrentItem(wheel.getCurrentItem(), true);
                }
                break;
            case R.id.choose_course_section_wheelview_end_section:
                if (wheel.getCurrentItem() < mStartSectionWV.getCurrentItem()) {
                    mStartSectionWV.setCurrentItem(wheel.getCurrentItem(), true);
                }
                break;
        }

        // Re-enabled only when the start item is at or before the end item.
        canSubmit = mStartSectionWV.getCurrentItem() <= mEndSectionWV.getCurrentItem();
    }

    // 点击完成
    @OnClick(R.id.choose_course_section_tv_done_btn)
    void done() {
        // A tap during scrolling is ignored, and the dialog stays open.
        if (canSubmit) {
            if (listener != null) {
                listener.onSectionSelected(mDayOfWeekWV.getCurrentItem() + 1,
                        mStartSectionWV.getCurrentItem() + 1,
                        mEndSectionWV.getCurrentItem() + 1);
            }

            dismiss();
        }
    }

    public interface OnSectionSelectedListener {
        void onSectionSelected(int day, int startSection, int endSection);
    }
}
