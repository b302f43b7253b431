/*
 * Posted 800 ms after a login failure with code 9794944 when allowBackPress is set. It readjusts
 * the login page and clears that flag.
 */
package com.pelnevel.android.lyyd.report.module.login;

class DelayedResetRunnable implements Runnable {
    final LoginActivityHandler handler;

    DelayedResetRunnable(LoginActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.adjustWholePage();
        handler.activity.allowBackPress = false;
    }
}
