/*
 * Reacts when the dialog's scratch card reports it is cleaned: marks the score read locally,
 * relabels the dialog's back button as a detail link, and asks a new ScorePresenter to mark the
 * course read by its id.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.scratchcard;

import android.content.Context;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.score.version3.weight.ScratchCard;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.ScoreInfo;
import com.pelnevel.android.lyyd.report.module.score.version2.presenter.ScorePresenter;

class ScratchCardScratchListener implements ScratchCard.OnScratchCardListener {

    final ScratchCardDialog dialog;
    final ScoreInfo scoreInfo;
    final Context context;

    ScratchCardScratchListener(ScratchCardDialog dialog, ScoreInfo scoreInfo, Context context) {
        this.dialog = dialog;
        this.scoreInfo = scoreInfo;
        this.context = context;
    }

    @Override
    public void onCleaned() {
        scoreInfo.setIsRead(true);
        // The new label matches the back listener, which treats a clean card as a request to open
        // the details.
        dialog.backButton.setText(context.getString(R.string.see_detail));
        new ScorePresenter(context, null).markRead(scoreInfo.getCourseId());
    }
}
