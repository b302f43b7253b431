/*
 * Base broadcast receiver that makes sure ObveTraService is running and then sorts incoming
 * payload broadcasts by type. onReceive first calls cleckService and then hands the dispatch to
 * SingletonExecutor. As a result, the abstract onNotification, onMessage and onResume run on that
 * executor's thread, not on the main thread.
 */
package cn.com.obvetra.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.com.obvetra.android.service.ObveTraService;
import cn.com.obvetra.push.Payload;
import cn.com.obvetra.util.Assert;
import cn.com.obvetra.util.SingletonExecutor;

/**
 * 接受消息的类
 * 
 */
public abstract class ObveTraReceiver extends BroadcastReceiver {
	protected static final String PAYLOAD_ACTION = "cn.com.obvetra.push.Payload";

	private static final String TAG = "cn.com.obvetra.android.sdk";

	public void cleckService(Context context, final Intent intent) {
		Log.i("cn.com.obvetra.android.sdk", "检查服务是否启动:"
				+ ObveTraService.isStart());
		// The service is started through the application context, and only when its isStart flag
		// reports that it is not running.
		if (!ObveTraService.isStart()) {
			Intent intentService = new Intent(context.getApplicationContext(),
					ObveTraService.class);
			context.getApplicationContext().startService(intentService);
		}
	}

	public abstract void onMessage(Context context, Payload payload);

	public abstract void onNotification(Context context, Payload payload);

	@Override
	public void onReceive(final Context context, final Intent intent) {
		cleckService(context, intent);
		// Only broadcasts with PAYLOAD_ACTION are dispatched. Payload type 1 goes to
		// onNotification, 2 to onMessage and 3 to onResume, and any other type or action is
		// ignored.
		SingletonExecutor.execute(new Runnable() {

			@Override
			public void run() {
				// 判断接收数据的类型
				switch (intent.getAction()) {
				case PAYLOAD_ACTION:
					Payload pay = (Payload) intent
							.getSerializableExtra(Payload.class.getName());
					if (Assert.isNotEmpty(pay)) {
						switch (pay.getType()) {
						// 通知
						case 1:
							onNotification(context, pay);
							break;
						// 消息
						case 2:
							onMessage(context, pay);
							break;
						// 恢复消息
						case 3:
							onResume(context, pay);
							break;
						}
					}
					break;

				default:
					break;
				}
			}
		});
	}

	public abstract void onResume(Context context, Payload payload);
}
