/*
 * Click listener that closes the DetailKeyValueDialog it was given when its view is tapped.
 */
package com.pelnevel.android.lyyd.report.module.common.widget;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
    final DetailKeyValueDialog dialog;
    CloseClickListener(DetailKeyValueDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
