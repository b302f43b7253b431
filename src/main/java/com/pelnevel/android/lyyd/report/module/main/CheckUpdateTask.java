/*
 * Runnable posted by MainActivity.checkAppUpdate. When it runs, it builds a ClientPresenter on the
 * activity's context and handler and asks it for the latest version.
 */
package com.pelnevel.android.lyyd.report.module.main;

import com.pelnevel.android.lyyd.report.module.common.request.ClientPresenter;

class CheckUpdateTask implements Runnable {
    final MainActivity activity;

    CheckUpdateTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ClientPresenter clientPresenter = new ClientPresenter(activity.context, activity.handler);
        clientPresenter.requestLatestVersion();
    }
}
