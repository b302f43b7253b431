/*
 * Delivers the picker's current year and period to its listener whenever either wheel stops
 * scrolling. Each value is read from the lists by its wheel's current index.
 */
package com.pelnevel.android.lyyd.report.module.report.campusreport;

import com.pelnevel.android.lyyd.report.framework.widget.wheelview.OnWheelScrollListener;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.WheelView;

class WheelScrollListener implements OnWheelScrollListener {

    final PeriodPickerPopup picker;

    WheelScrollListener(PeriodPickerPopup target) {
        this.picker = target;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Fires on every stop, so adjusting both wheels reloads the report twice.
        picker.listener.onPeriodSelected(picker.years.get(picker.yearWheel.getCurrentItem()),
            picker.months.get(picker.monthWheel.getCurrentItem()));
    }
}
