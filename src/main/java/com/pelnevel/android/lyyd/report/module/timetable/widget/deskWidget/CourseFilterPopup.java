/*
 * Shows a full-screen popup whose radio group picks between all course periods and free course
 * periods, with all periods selected at the start. Changing the choice counts a statistics event
 * through FilterCheckedChangeListener. The choice itself is read only when the popup closes:
 * dismiss passes 0 or 1 to the OnFilterSelectedListener and then closes. A touch interceptor
 * closes the popup through that same dismiss path when a finger lifts below the filter panel.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget.deskWidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.popup.AbstractPopupWindow;

public class CourseFilterPopup extends AbstractPopupWindow implements View.OnTouchListener {
    private RadioGroup filterGroup;
    private View filterView;
    private OnFilterSelectedListener listener;

    public CourseFilterPopup(Context context, OnFilterSelectedListener listener) {
        super(context);

        this.listener = listener;

        initPopup();
    }

    private void initPopup() {
        ViewGroup popupView = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.popup_add_course_filter, null);
        // The first child of the inflated root is the filter panel, and its bottom edge is the
        // line onTouch tests against.
        filterView = popupView.getChildAt(0);

        filterGroup = (RadioGroup) popupView.findViewById(R.id.popup_add_course_filter_rg_course_time);
        RadioButton allModeBtn = (RadioButton) popupView.findViewById(R.id.popup_add_course_filter_rg_all_course_period);
        // The all-periods button is checked before the change listener is attached at the end of
        // this method, so the starting selection counts no statistics event.
        allModeBtn.setChecked(true);

        setContentView(popupView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setTouchInterceptor(this);

        // record a statistics event whenever the filter changes
        filterGroup.setOnCheckedChangeListener(new FilterCheckedChangeListener(this));
    }

    @Override
    public void dismiss() {
        if (listener != null) {
            // A checked id other than the two buttons reports nothing, but the popup still closes
            // below.
            switch (filterGroup.getCheckedRadioButtonId()) {
                case R.id.popup_add_course_filter_rg_all_course_period:
                    listener.onFilterSelected(0); // 0代表全部课程
                    break;
                case R.id.popup_add_course_filter_rg_free_course_period:
                    listener.onFilterSelected(1);
                    break;
            }
        }
        super.dismiss();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a lift below the panel is consumed. With the panel bottom at 400 px, a lift at y
        // 520 closes the popup and returns true, while a lift at y 300 returns false and the popup
        // handles the touch as usual.
        boolean result = false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getY() > filterView.getBottom()) {
                dismiss();
                result = true;
            }
        }
        return result;
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(int filterMode);
    }
}
