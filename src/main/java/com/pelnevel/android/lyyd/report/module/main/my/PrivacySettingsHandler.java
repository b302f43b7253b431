/*
 * Handler that turns privacy settings results into UI feedback. Success shows a save toast and
 * closes the page, failure shows the message text carried in obj, and code 4848 refreshes the
 * list. Whatever the code, it then dismisses the loading dialog.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;

/**
 * 用途：隐私设置处理器
 */
class PrivacySettingsHandler extends Handler {

    final PrivacySettingsActivity activity;

    PrivacySettingsHandler(PrivacySettingsActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            //保存成功
            case 148:{
                // The success text joins the save and success strings with no separator between
                // them.
                ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.save) + activity.getString(R.string.success));
                activity.finish();
                break;
            }
            //失败时提示返回的信息
            case 149:
            case 4849:{
                // Both failure codes expect msg.obj to be the String to display, and it is cast
                // directly.
                ToastUtils.showMsgIfTopActivity(activity.context, (String) msg.obj);
                break;
            }
            //刷新列表
            case 4848:{
                activity.adapter.notifyDataSetChanged();
                break;
            }
        }
        // This runs for every code, unlisted ones included, so the dialog opened at submit closes
        // on the first reply.
        LoadingDialogUtil.dismiss();
        super.handleMessage(msg);
    }
}
