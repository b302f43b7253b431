package com.pelnevel.android.lyyd.report.module.login;

import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.login.dialog.PasswordErrorDialog;

/**
 * Retries the school login after the password error, using the activity's stored login token.
 */
class SchoolLoginBindCallback implements PasswordErrorDialog.OnInputListener {
    final SchoolLoginHandler handler;

    SchoolLoginBindCallback(SchoolLoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onInput(String passwd, String vCode) {
        // The last argument "1" marks this retry as the school login path, while the account login
        // passes "0".
        handler.activity.loginRepository.loginWithSchoolCode(handler.activity.loginToken,
                AppConfig2.currentUser.getSchoolId(),
                passwd,
                vCode,
                "1");
    }
}
