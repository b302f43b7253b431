/*
 * Forwards connectivity-change broadcasts to a NetworkChangeListener, passing the currently active
 * network info from DeviceUtils. Register it with the shared filter from getNetworkIntentFilter so
 * it only receives that one action.
 */
package com.pelnevel.android.lyyd.report.framework.broadcastReceiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.pelnevel.android.lyyd.report.framework.interfaces.NetworkChangeListener;
import com.pelnevel.android.lyyd.report.framework.util.DeviceUtils;

/**
 * 网络变化接收广播
 * 
 */
public class NetworkChangeBroadcastReceiver extends AbstractBaseBroadcastReceiver{

	/**
	 * 单例
	 */
	private static IntentFilter intentFilter;
	
	private NetworkChangeListener listener;
	
	/**
	 * 获得网络变化广播的意图过滤器
	 */
	public static IntentFilter getNetworkIntentFilter() {
		// The filter is created on first use and then shared by every registration; it matches
		// only CONNECTIVITY_ACTION.
		if (intentFilter == null) {
			intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		}
		return intentFilter;
	}

	public NetworkChangeBroadcastReceiver(NetworkChangeListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		String action = intent.getAction();
		// Other actions are ignored, and a null listener makes the broadcast a no-op.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			//通知网络作出改变
			if(listener!=null){
				listener.onNetworkChanged(DeviceUtils.getActiveNetworkInfo(context));
			}
		}
	}
}
