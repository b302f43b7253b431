/*
 * Listener for the exit dialog's two choices on the settings page. Both choices first have
 * SettingsActivity send its exam alarm broadcast. Switching account then logs out through the
 * application and broadcasts the desk widget UPDATE_DATA action, while closing calls exitApp.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.content.Intent;

import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.main.my.dialog.ExitAppListener;

class SettingsLogoutListener implements ExitAppListener {
    final SettingsActivity activity;

    SettingsLogoutListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSwitchAccount() {
        activity.sendExamAlarmBroadcast();
        //注销应用
        YBGApplication.getApplication().logout();
        //通知桌面小部件更新数据
        activity.sendBroadcast(new Intent("com.pelnevel.android.lyyd.report.action.desk.widget.UPDATE_DATA"));
    }

    @Override
    public void onCloseApp() {
        activity.sendExamAlarmBroadcast();
        //关闭应用
        YBGApplication.getApplication().exitApp();
    }
}
