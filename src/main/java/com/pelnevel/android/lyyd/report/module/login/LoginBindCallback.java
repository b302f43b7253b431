package com.pelnevel.android.lyyd.report.module.login;

import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.login.dialog.PasswordErrorDialog;

/**
 * Retries the login after the password-error dialog, using the typed user id and the current
 * school id.
 */
class LoginBindCallback implements PasswordErrorDialog.OnInputListener {
    final LoginActivityHandler handler;

    LoginBindCallback(LoginActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onInput(String passwd, String vCode) {
        // The id is trimmed the same way as when it is saved after a successful login.
        handler.activity.loginPresenter.loginWithSchoolCode(handler.activity.mInputUserIdET.getText().toString()
                        .trim(),
                AppConfig2.currentUser.getSchoolId(),
                passwd,
                vCode,
                "0");
    }
}
