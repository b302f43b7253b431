package com.pelnevel.android.lyyd.report.module.common.linkManager.XG;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pelnevel.android.lyyd.report.module.common.linkManager.PushLinkManager;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushNotifactionCallback;

final class XgNotifactionCallback implements XGPushNotifactionCallback {

    final Context context;

    XgNotifactionCallback(Context context) {
        this.context = context;
    }

    @Override
    public void handleNotify(XGNotifaction xgNotifaction) {
        // 获取自定义内容
        String customContent = xgNotifaction.getCustomContent();
        // 设置点击通知后的跳转，再弹出通知
        Intent intent;
        intent = PushLinkManager.buildOpenIntent(context, customContent, xgNotifaction.getContent());
        // A distinct request code per notification gives each one its own PendingIntent,
        // so tapping an older one opens its own extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        xgNotifaction.getNotifaction().contentIntent = pendingIntent;
        // doNotify must come after contentIntent is set, or the posted notification keeps the
        // SDK's default click target.
        xgNotifaction.doNotify();
    }
}
