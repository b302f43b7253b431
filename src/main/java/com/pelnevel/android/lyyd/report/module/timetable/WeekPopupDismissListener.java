/*
 * Restores the week title arrow to its down image whenever the week selection popup is dismissed,
 * however it was closed.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.widget.PopupWindow;

import com.pelnevel.android.lyyd.report.R;

class WeekPopupDismissListener implements PopupWindow.OnDismissListener {
	final TimetableActivity.WeekSelectClickListener holder;

	WeekPopupDismissListener(final TimetableActivity.WeekSelectClickListener holder) {
		this.holder = holder;
	}
	
	@Override
	public void onDismiss() {
		this.holder.activity.weekArrowIV.setImageResource(R.drawable.schedule_down_btn);
	}
}
