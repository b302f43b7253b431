/*
 * Receives the picked year and period labels each time a picker wheel stops scrolling.
 */
package com.pelnevel.android.lyyd.report.module.report.campusreport;

public interface PeriodSelectListener {
    void onPeriodSelected(String year, String month);
}
