/*
 * Base class for Services: it keeps the service itself in a public context field from onCreate on,
 * and refuses binding by returning null.
 */
package com.pelnevel.android.lyyd.report.framework.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service基类：onCreate时保存context，默认不支持绑定
 */
public abstract class AbstarctBaseService extends Service {

	public Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
