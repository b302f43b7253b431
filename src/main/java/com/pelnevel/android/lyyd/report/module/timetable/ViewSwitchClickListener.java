/*
 * Toggles the timetable screen between the day pager and the week fragment. It hides the current
 * fragment, adds or shows the other one, swaps the navigation button image, and records the switch
 * for statistics.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.timetable.fragment.DayPagerFragment;

class ViewSwitchClickListener implements View.OnClickListener {
	final TimetableActivity activity;

	ViewSwitchClickListener(final TimetableActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View view) {
		Fragment fragment;
		// Any current fragment that is not the day pager is treated as the week view, so the
		// toggle goes to the day fragment; tab clicks are enabled only in the day view.
		if (this.activity.currentFragment instanceof DayPagerFragment) {
			fragment = this.activity.weekFragment;
			this.activity.mTabVPIndicator.setIsTabClickable(false);
			this.activity.navRightBtn.setImageResource(R.drawable.nav_timetable_day);
		} else {
			fragment = this.activity.dayFragment;
			this.activity.mTabVPIndicator.setIsTabClickable(true);
			this.activity.navRightBtn.setImageResource(R.drawable.nav_timetable_week);
		}
		final FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
		// A fragment is added to the container the first time it is displayed and only shown
		// afterwards, so each keeps its state while hidden.
		if (!fragment.isAdded()) {
			transaction.hide(this.activity.currentFragment).add(R.id.timetable_content_container, fragment).commit();
		}
		else {
			transaction.hide(this.activity.currentFragment).show(fragment).commit();
		}
		this.activity.currentFragment = fragment;
		StatisticAnalysisUtil.countKeyEvent2(this.activity.context, StatisticAnalysisUtil.CourseKeyEvents.courseSwitch);
		StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.CourseKeyEvents.courseSwitch);
	}
}
