/*
 * Toggles ChooseYearPopup's list between enabled and disabled around its show animation; repeats
 * change nothing.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.weight;

import android.view.animation.Animation;

// Disables the list while the show animation is running
class PopupAnimationListener implements Animation.AnimationListener {
	final ChooseYearPopup popup;

	PopupAnimationListener(ChooseYearPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Without this the list would stay disabled after the first animated show and ignore taps.
		popup.listView.setEnabled(true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		popup.listView.setEnabled(false);
	}
}
