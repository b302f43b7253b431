/*
 * Completion callback that SettingsUpdateHandler hands to the update confirmation dialog. It
 * parses the AppConfig2 download URL and opens it with an ACTION_VIEW intent, started from the
 * handler's SettingsActivity.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.content.Intent;
import android.net.Uri;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;

class OpenUpdateUrlCallback implements CompletionListener {
    final SettingsUpdateHandler handler;

    OpenUpdateUrlCallback(SettingsUpdateHandler handler){
        this.handler = handler;
    }

    @Override
    public void onCompleted() {
        //打开网页
        Uri uri = Uri.parse(AppConfig2.getDownloadUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        handler.activity.startActivity(intent);
    }
}
