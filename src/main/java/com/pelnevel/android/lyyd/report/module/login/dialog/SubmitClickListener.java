/*
 * Sure-button handler for PasswordErrorDialog in input mode. It reads the trimmed QQ and phone
 * text and will not close until at least one is non-empty. For example, "  " and "" both trim to
 * empty, so a toast appears and the dialog stays open. QQ "123" with no phone passes "123" and ""
 * to the listener and dismisses.
 */
package com.pelnevel.android.lyyd.report.module.login.dialog;

import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;

class SubmitClickListener implements View.OnClickListener {
    final PasswordErrorDialog dialog;

    SubmitClickListener(PasswordErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String qq = dialog.qqInput.getText().toString().trim();
        String phone = dialog.phoneInput.getText().toString().trim();

        if (TextUtils.isEmpty(qq) && TextUtils.isEmpty(phone)) {
            ToastUtils.showMsgIfTopActivity(dialog.context, dialog.context.getResources().getString(R.string.qq_phoneatleastone));
        } else {
            if (dialog.listener != null) {
                dialog.listener.onInput(dialog.qqInput.getText().toString().trim(), dialog.phoneInput.getText().toString().trim());
            }
            dialog.dismiss();
        }
    }
}
