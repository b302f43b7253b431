/*
 * When the scratch-card dialog closes, tells the owning expandable adapter that its data changed,
 * so the visible rows are rebound from the current score objects.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.adapter;

import android.content.DialogInterface;

/**
 * 对话框消失监听器
 */
class ScoreDialogDismissListener implements DialogInterface.OnDismissListener {

    final ScoreChildClickListener clickListener;

    ScoreDialogDismissListener(ScoreChildClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        clickListener.adapter.notifyDataSetChanged();
    }
}
