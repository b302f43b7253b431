/*
 * Dismiss callback that ScoreListHandler attaches to each scratch-card dialog; closing the dialog
 * triggers no further work here.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.content.DialogInterface;

class ScoreDialogDismissListener implements DialogInterface.OnDismissListener {
    final ScoreListHandler handler;

    ScoreDialogDismissListener(ScoreListHandler scoreListHandler) {
        this.handler = scoreListHandler;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
