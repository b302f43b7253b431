/*
 * Reacts to a fully scratched card by flagging the score info with setSfyd("1") and giving the
 * action button a right-arrow icon and new text. It then refreshes the list, clears isTouch and
 * calls ScoreController.markRead with the term's school year and semester and the course's code.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.weight;

import android.content.Context;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.score.version3.adapter.ScoreItemAdapter;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreEntry;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreInfo;
import com.pelnevel.android.lyyd.report.module.score.version3.query.ScoreController;

class ScratchCompleteListener implements ScratchCard.OnScratchCardListener {
	final ScratchCardDialog dialog;
	final ScoreInfo info;
	final ScoreItemAdapter adapter;
	final Context context;
	final ScoreEntry termInfo;

	ScratchCompleteListener(ScratchCardDialog scratchcarddialog, ScoreInfo scoreinfo, ScoreItemAdapter scoreitemadapter,Context context,ScoreEntry termInfo) {
		dialog = scratchcarddialog;
		info = scoreinfo;
		adapter = scoreitemadapter;
		this.context = context;
		this.termInfo = termInfo;
	}

	@Override
	public void onCleaned() {
		info.setSfyd("1");
		dialog.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.score3_right3, 0);
		dialog.actionButton.setText("查看详情");
		// The flag is set before this refresh, so the redrawn rows see the new value.
		adapter.notifyDataSetChanged();
		adapter.isTouch = false;
		new ScoreController(context,null).markRead(termInfo.getSchoolYear(),termInfo.getSemester(),info.getKcdm());
	}
}
