/*
 * Back-button handler for ScratchCardDialog that clears the adapter's isTouch flag and then closes
 * the dialog without opening any detail screen.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.weight;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.score.version3.adapter.ScoreItemAdapter;

class DismissClickListener implements android.view.View.OnClickListener {
	final ScratchCardDialog dialog;
	final ScoreItemAdapter adapter;

	DismissClickListener(ScratchCardDialog scratchcarddialog, ScoreItemAdapter scoreitemadapter) {
		dialog = scratchcarddialog;
		adapter = scoreitemadapter;
	}

	@Override
	public void onClick(View view) {
		adapter.isTouch = false;
		dialog.dismiss();
	}
}
