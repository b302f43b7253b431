/*
 * Base for home-screen widget providers. It remembers the Context from the latest onEnabled or
 * onReceive call and falls back to the application object before either has run. It also offers
 * helpers that build a PendingIntent opening FirstActivity and that check whether the current user
 * is logged in. The remaining lifecycle callbacks only delegate to AppWidgetProvider.
 */
package com.pelnevel.android.lyyd.report.framework.widget.deskWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.index.FirstActivity;

public abstract class AbstractBaseAppWidgetProvider extends AppWidgetProvider {

	/**
	 * Written only by onEnabled and onReceive; read through getContext.
	 */
	private Context context;
	
	protected final PendingIntent createLaunchIntent(Context context) {
		if (context == null) {
			return null;
		}
		
		Intent launchIntent = new Intent(context, FirstActivity.class);
		
		// Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls return one matching
		// PendingIntent with its extras refreshed.
		return PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	protected Context getContext() {
		if(context == null){
			return YBGApplication.getApplication();//onEnable()和onReceive()回调中才会更新context，这里需要防护一下
		}
		return context;
	}

	protected final boolean isLoggedIn() {
		// currentUser can be null when no user is loaded, so it is checked before isLogined.
		return (AppConfig2.currentUser != null) && (AppConfig2.currentUser.isLogined());
	}

	@Override
	public void onAppWidgetOptionsChanged(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId,
			Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId,
				newOptions);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		this.context = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		// super.onReceive dispatches to onUpdate and the other callbacks first, so during the
		// first broadcast those callbacks see the older context or the application fallback.
		this.context = context;
	}

	@Override
	public void onRestored(Context context, int[] oldAppWidgetIds,
			int[] newAppWidgetIds) {
		super.onRestored(context, oldAppWidgetIds, newAppWidgetIds);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
}
