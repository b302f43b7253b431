/*
 * Handles taps on the scratch card layout by opening ScoreDetailActivity with the score info,
 * school year and semester. It then clears the adapter's isTouch flag and closes the dialog.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.weight;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.module.score.version3.ScoreDetailActivity;
import com.pelnevel.android.lyyd.report.module.score.version3.adapter.ScoreItemAdapter;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreEntry;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreInfo;

class ResultClickListener implements android.view.View.OnClickListener {
	final ScratchCardDialog dialog;
	final Context context;
	final ScoreInfo info;
	final ScoreEntry termInfo;
	final ScoreItemAdapter adapter;

	ResultClickListener(ScratchCardDialog scratchcarddialog, Context context, ScoreInfo scoreinfo, ScoreEntry termInfo, ScoreItemAdapter scoreitemadapter) {
		dialog = scratchcarddialog;
		this.context = context;
		info = scoreinfo;
		this.termInfo = termInfo;
		adapter = scoreitemadapter;
	}

	@Override
	public void onClick(View view) {
		// Taps before the card is scratched clean, or when no score was resolved, do nothing and
		// leave the dialog open.
		if (dialog.scratchCard.isCardClean() && !TextUtils.isEmpty(dialog.score)) {
			Intent intent = new Intent(context, ScoreDetailActivity.class);
			intent.putExtra("scoreInfo", info);
			intent.putExtra("xn",termInfo.getSchoolYear());
			intent.putExtra("xq",termInfo.getSemester());
			// A context that implements ActivityJumper gets its right-side transition; any other
			// context falls back to a plain startActivity.
			try {
				((ActivityJumper) context).jumpToActivityFromRight(intent);
			} catch (ClassCastException ex) {
				context.startActivity(intent);
				ex.printStackTrace();
			}
			// Cleared only on the path that opened the details.
			adapter.isTouch = false;
			dialog.dismiss();
		}
	}
}
