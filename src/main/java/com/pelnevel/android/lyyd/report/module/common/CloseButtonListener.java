/*
 * Click handler that finishes the activity held by the navigation bar helper and plays the
 * fade-and-scale-in animation with the pop-out-to-right exit animation.
 */
package com.pelnevel.android.lyyd.report.module.common;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;

class CloseButtonListener implements View.OnClickListener {
	final NavigationBarHelper holder;

	CloseButtonListener(NavigationBarHelper holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.activity.finish();
		// The same animation pair is used by the back button, so both buttons close a screen the
		// same way.
		holder.activity.overridePendingTransition(
				R.anim.activity_fade_in_and_scale_from_little_to_normal,
				R.anim.activity_pop_out_to_right);
	}
}
