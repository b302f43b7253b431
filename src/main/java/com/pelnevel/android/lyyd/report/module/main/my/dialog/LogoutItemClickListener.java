/*
 * Maps a tap in the logout dialog's list to its ExitAppListener. Row 0 switches account and row 1
 * closes the app. Any other position, or a null listener, does nothing.
 */
package com.pelnevel.android.lyyd.report.module.main.my.dialog;

import android.view.View;
import android.widget.AdapterView;

class LogoutItemClickListener implements AdapterView.OnItemClickListener {
    final LogoutOrExitAppDialog dialog;

    LogoutItemClickListener(LogoutOrExitAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is read from the dialog's field on every click. If it was null at
        // construction, both rows do nothing.
        if (dialog.listener != null) {
            switch (position) {
                case 0:
                    dialog.listener.onSwitchAccount();//注销
                    break;
                case 1:
                    dialog.listener.onCloseApp();//退出应用
                    break;
            }
        }
    }
}
