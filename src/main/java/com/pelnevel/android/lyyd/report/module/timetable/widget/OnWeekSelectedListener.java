/*
 * Callback that receives the one-based week number picked in the week popup.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

public interface OnWeekSelectedListener {
  void onWeekSelected(int selectedWeek);
}
