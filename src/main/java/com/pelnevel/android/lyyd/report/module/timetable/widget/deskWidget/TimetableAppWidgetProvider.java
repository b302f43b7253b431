/*
 * Abstract base for the timetable home-screen widgets. It counts widget add and delete events,
 * creates a handler bound to this provider, builds service PendingIntents for the widget buttons,
 * and stores integers in the "desk_widget" preferences. Subclasses supply refreshWidget and a type
 * prefix for their keys.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget.deskWidget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.activity.ResultCallback;
import com.pelnevel.android.lyyd.report.framework.service.DeskWidgetLaunchService;
import com.pelnevel.android.lyyd.report.framework.widget.deskWidget.AbstractBaseAppWidgetProvider;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

public abstract class TimetableAppWidgetProvider extends AbstractBaseAppWidgetProvider implements ResultCallback {

    protected Handler handler;

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.CourseKeyEvents.courseDeleteWidget);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.CourseKeyEvents.courseAddWidget);
    }

    public TimetableAppWidgetProvider() {
        super();
        handler = new ProviderMessageHandler(this);
    }

    private String buildPrefKey(String type, String key) {
        // e.g. type "4x1" and key "firstVisiblePosition" give
        // "timetable_4x1_firstVisiblePosition".
        return "timetable_" + type + "_" + key;
    }

    protected int getPrefInt(String type, String key) {
        // A key that was never saved reads as 0.
        return getContext().getSharedPreferences("desk_widget", Context.MODE_PRIVATE).getInt(
                buildPrefKey(type, key), 0);
    }

    protected final PendingIntent createLaunchIntent(Context context, String action) {
        // Returns null for a null context. All calls share request code 0, yet intents with
        // different actions stay separate PendingIntents because the action is part of intent
        // matching; FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        return context == null ? null : PendingIntent.getService(context, 0,
                new Intent(context, DeskWidgetLaunchService.class).setAction(action),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected abstract void refreshWidget(Context context);

    protected void savePrefInt(String type, String key, int value) {
        SharedPreferences.Editor editor = getContext()
                .getSharedPreferences("desk_widget", Context.MODE_PRIVATE).edit();
        editor.putInt(buildPrefKey(type, key), value);
        editor.commit();
    }
}
