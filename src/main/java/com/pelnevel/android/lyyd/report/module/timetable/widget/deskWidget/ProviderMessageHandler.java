/*
 * Forwards each message to the provider's onResult on this handler's thread, passing msg.what as
 * the result code, msg.obj as the payload and null as params.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget.deskWidget;

import android.os.Handler;
import android.os.Message;

class ProviderMessageHandler extends Handler {
    final TimetableAppWidgetProvider provider;

    ProviderMessageHandler(TimetableAppWidgetProvider timetableAppWidgetProvider) {
        provider = timetableAppWidgetProvider;
    }

    @Override
    public void handleMessage(Message msg) {
        provider.onResult(msg.what, msg.obj, null);
        super.handleMessage(msg);
    }
}
