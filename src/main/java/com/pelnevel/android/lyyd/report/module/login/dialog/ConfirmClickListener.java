/*
 * Sure-button handler for PasswordErrorDialog in tips mode, set by showTips. It passes the trimmed
 * QQ and phone text to the dialog listener without requiring either to be filled, since the inputs
 * are hidden in that mode, and then always dismisses.
 */
package com.pelnevel.android.lyyd.report.module.login.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final PasswordErrorDialog dialog;

    ConfirmClickListener(PasswordErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onInput(dialog.qqInput.getText().toString().trim(), dialog.phoneInput.getText().toString().trim());
        }
        dialog.dismiss();
    }
}
