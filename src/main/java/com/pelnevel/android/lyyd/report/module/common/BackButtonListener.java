/*
 * Click handler that closes the helper's activity and replaces the default exit animation with a
 * fade-and-scale-in for the screen below and a pop-out to the right.
 */
package com.pelnevel.android.lyyd.report.module.common;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;

class BackButtonListener implements View.OnClickListener {
	final NavigationBarHelper holder;

	BackButtonListener(NavigationBarHelper holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.activity.finish();
		// Android applies these two animations only when the call follows finish() directly.
		holder.activity.overridePendingTransition(
				R.anim.activity_fade_in_and_scale_from_little_to_normal,
				R.anim.activity_pop_out_to_right);
	}
}
