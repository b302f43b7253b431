package com.pelnevel.android.lyyd.report.module.login;

import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.login.dialog.PasswordErrorDialog;

/**
 * Sends the QQ and phone typed in the password-error dialog, with the typed user id and the
 * current school id.
 */
class LoginBindCallback implements PasswordErrorDialog.OnInputListener {
    final LoginActivityHandler handler;

    LoginBindCallback(LoginActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onInput(String qq, String phone) {
        // The id is trimmed the same way as when it is saved after a successful login.
        handler.activity.loginPresenter.savePersonInfo(handler.activity.mInputUserIdET.getText().toString()
                        .trim(),
                AppConfig2.currentUser.getSchoolId(),
                qq,
                phone,
                "0");
    }
}
