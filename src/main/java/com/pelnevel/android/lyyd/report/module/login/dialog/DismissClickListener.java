/*
 * Close handler for the dialog's delete icon. It dismisses without calling the input listener, so
 * closing this way submits nothing.
 */
package com.pelnevel.android.lyyd.report.module.login.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PasswordErrorDialog dialog;

    DismissClickListener(PasswordErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
