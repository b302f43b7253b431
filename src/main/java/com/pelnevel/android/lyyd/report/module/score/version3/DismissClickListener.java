package com.pelnevel.android.lyyd.report.module.score.version3;

import android.view.View;

import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;

/**
 * Closes the given dialog on click; the owner handler is held but not used here.
 */
class DismissClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    private final ScoreDetailHandler owner;

    DismissClickListener(ScoreDetailHandler scoreDetailHandler, ConfirmDialog confirmDialog) {
        this.owner = scoreDetailHandler;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        // Only dismisses; no analytics or other callback runs.
        this.dialog.dismiss();
    }
}
