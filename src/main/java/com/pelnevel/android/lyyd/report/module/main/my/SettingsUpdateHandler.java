/*
 * Handler for the settings page's update check. For any message it first dismisses the loading
 * dialog, then compares the installed version with the version text in the returned MessageItem's
 * content. When the server version is newer it opens a confirmation dialog whose callback opens
 * the download URL; an equal or older version, a missing result or a failed request each show a
 * toast.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.widget.UpdateConfirmDialog;
import com.pelnevel.android.lyyd.report.module.common.entity.MessageItem;

class SettingsUpdateHandler extends Handler {
    final SettingsActivity activity;

    SettingsUpdateHandler(SettingsActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissing before the switch means even unlisted codes close the dialog.
        LoadingDialogUtil.dismiss();
        switch(msg.what) {
            //检查更新结果
            case 134:{
                if (msg.obj != null) {
                    // A negative compareVersions result is the only case that offers the update;
                    // zero or a positive result falls to the already-newest toast.
                    MessageItem mi = (MessageItem) msg.obj;

                    //比较版本号
                    if (DeviceUtils.compareVersions(DeviceUtils.getAppVersion(), mi.getContent()) < 0) {
                        //询问是否前往更新下载
                        new UpdateConfirmDialog(activity.context, mi, new OpenUpdateUrlCallback(this)).show();
                    } else {
                        ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.current_client_is_the_newest_version));
                    }
                } else {
                    ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_data));
                }
                break;
            }
            //检查更新失败
            case 1345:{
                ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
                break;
            }
        }
        super.handleMessage(msg);
    }
}
