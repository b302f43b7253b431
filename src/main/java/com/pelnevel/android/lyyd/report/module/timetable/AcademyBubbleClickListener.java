/*
 * Routes a tap on a bubble to the activity's course list for the academy at the tapped position,
 * so bubble positions must index the activity's filtered academy list.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.entity.Academy;
import com.pelnevel.android.lyyd.report.module.timetable.widget.VaryingBubbles;

class AcademyBubbleClickListener implements VaryingBubbles.OnBubbleClickListener {
	final ChooseAcademyActivity activity;

	AcademyBubbleClickListener(final ChooseAcademyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onBubbleClick(final View view, final int n) {
		this.activity.openCourseList(this.activity.filteredAcademies.get(n));
	}
}
