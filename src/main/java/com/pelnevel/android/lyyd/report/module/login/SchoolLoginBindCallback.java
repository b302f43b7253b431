package com.pelnevel.android.lyyd.report.module.login;

import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.login.dialog.PasswordErrorDialog;

/**
 * Sends the QQ and phone typed after the password error, with the activity's stored login token.
 */
class SchoolLoginBindCallback implements PasswordErrorDialog.OnInputListener {
    final SchoolLoginHandler handler;

    SchoolLoginBindCallback(SchoolLoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onInput(String qq, String phone) {
        // The last argument "1" marks this as the school login path, while the account login
        // passes "0".
        handler.activity.loginRepository.savePersonInfo(handler.activity.loginToken,
                AppConfig2.currentUser.getSchoolId(),
                qq,
                phone,
                "1");
    }
}
