/*
 * Click listener that asks SettingsActivity to show its confirmation dialog and ignores the
 * clicked view.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;

class SettingsButtonClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsButtonClickListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showConfirmDialog();
    }
}
