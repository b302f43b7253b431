/*
 * Handles push notification events passed up from the NotificationSDK14Receiver base class. A
 * click on an action of type 1 while another app's task is in front goes to defaultClickAction,
 * and every other click goes to the base class. A clicked notification with custom content is
 * recorded by PushLinkManager and then opened through an intent that PushLinkManager builds. Each
 * shown notification is saved through PushLinkManager, and plain messages are ignored.
 */
package com.pelnevel.android.lyyd.report.module.common.linkManager.iPush;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import cn.com.obvetra.android.receiver.NotificationSDK14Receiver;
import cn.com.obvetra.push.ClickAction;
import cn.com.obvetra.push.Payload;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.linkManager.PushLinkManager;

import java.util.List;

import org.json.JSONObject;

/**
 * 自定义ImPush接收器。
 */
public class MyReceiver extends NotificationSDK14Receiver {

    /**
     * 判断应用本身是否在桌面最上方
     */
    private boolean isAppOnTop(Context context) {
        // Only the front task is checked. The app counts as on top only if both its top and base
        // activity belong to the package named by R.string.apk_name.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asking for one task returns at most the front task, so the loop runs no more than once,
        // and an empty list leaves the result false.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        String apkName = context.getString(R.string.apk_name);
        boolean isAppOnTop = false;
        for (ActivityManager.RunningTaskInfo taskInfo : tasks) {
            if (taskInfo.topActivity.getPackageName().equals(apkName)
                    && taskInfo.baseActivity.getPackageName().equals(apkName)) {
                isAppOnTop = true;
                break;
            }
        }
        return isAppOnTop;
    }



    @Override
    public void onClick(Context context, Payload payload) {
        ClickAction clickAction = payload.getAction();
        // 如果点击动作不为null、类型为1且应用不在前台运行
        if (clickAction != null && clickAction.getActionType() == 1 && !isAppOnTop(context)) {
            defaultClickAction(context, payload);
        } else {
            // Reached for a null action, for any action type other than 1, or for a type-1 action
            // while this app's task is in front.
            super.onClick(context, payload);
        }
    }

    /**
     * Pass-through messages are dropped here: nothing is saved or shown for them.
     */
    @Override
    public void onMessage(Context context, Payload payload) {
    }


    @Override
    public void onNotifactionClicked(Context context, Payload payload) {
        // 没有自定义内容的推送只打开应用
        if (payload.getCustom() == null) {
            return;
        }
        // The click is recorded before the intent is built, so it is recorded even when no
        // activity ends up being started.
        PushLinkManager.handleClickedMessage(context, payload.getCustom());
        // 打开消息所指的页面
        Intent intent = PushLinkManager.buildOpenIntent(context, new JSONObject(payload.getCustom()).toString(), payload.getContent());
        // && binds tighter than ||, so an intent with an explicit component starts directly. An
        // intent with only an action starts only if some activity resolves it, and an intent with
        // neither is dropped.
        if (intent.getComponent() != null
                || intent.getAction() != null && intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void onNotifactionShowed(Context context, Payload payload) {
        PushLinkManager.saveReceivedMessage(context, payload.getCustom(), payload.getContent(), payload.getTitle());
    }
}
