/*
 * Runs the push connection as an Android service and turns what it receives into in-app
 * broadcasts. onStartCommand runs on SingletonExecutor under lock. If ObveTraApp is not
 * initialised yet, it initialises it. It then reads the device token that
 * ObveTraManager.startService saved and connects only when that token is non-empty and there is no
 * open client. The service registers itself as both connection listener and push listener, so each
 * message, notification or summary is rebroadcast to this package. Disconnect, kick-out and
 * onDestroy all call ObveTraApp.disconnect and clear the static client, which isStart reads.
 */
package cn.com.obvetra.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.com.obvetra.android.sdk.ObveTraManager;
import cn.com.obvetra.client.ClientException;
import cn.com.obvetra.client.sdk.ObveTraApp;
import cn.com.obvetra.client.sdk.PushClient;
import cn.com.obvetra.client.spi.ConnectionStatusListener;
import cn.com.obvetra.client.spi.PushListener;
import cn.com.obvetra.push.Payload;
import cn.com.obvetra.util.Assert;
import cn.com.obvetra.util.SingletonExecutor;

import java.net.URISyntaxException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * 推送消息服务，负责与服务器交换信息
 */
public class ObveTraService extends Service implements ConnectionStatusListener, PushListener {

	/**
	 * Shares its log tag with ObveTraManager.
	 */
	private static final String TAG = "cn.com.obvetra.android.sdk";

	/**
	 * 在本应用内广播收到的消息
	 */
	private void broadcastPayload(Payload frame) {
		Intent intent = new Intent();
		intent.setPackage(getPackageName());//只发给本应用
		// Receivers must register for this action, and they find the payload under the same
		// class-name key.
		intent.setAction(Payload.class.getName());
		intent.putExtra(Payload.class.getName(), frame);
		this.sendBroadcast(intent);
	}


	/**
	 * The field is static, so isStart can read it without a service instance.
	 */
	static volatile PushClient client; //持有的客户端对象

	/**
	 * Set in onStartCommand from shared preferences, and later used by each disconnect call.
	 */
	String deviceToken;
	/**
	 * An empty array used only as the monitor that serialises connecting with the teardown
	 * callbacks.
	 */
	byte[] lock = new byte[0];


	/**
	 * @return 服务是否处于启动状态
	 */
	public static boolean isStart() {
		// True from a successful connect until a disconnect, kick-out or destroy task clears
		// client.
		return Assert.isNotEmpty(client);
	}

    @Override
    public void connected(PushClient client) {
		System.out.println("连接成功");
		Log.i(TAG, "连接成功");
    }

    @Override
    public void connecting(PushClient client) {
		Log.i(TAG, "正在连接");
    }

    @Override
    public void disconnected(PushClient client, String s) {
		Log.i(TAG, "连接断开");
        synchronized (lock) {
            //如果客户端不为空，先关闭连接，释放资源
            if (ObveTraService.client != null) {
                try {
                    // The finally block clears client even when disconnect throws, so a later
                    // onStartCommand will reconnect.
                    ObveTraApp.disconnect(deviceToken);
                } finally {
                    ObveTraService.client = null;// 置空
                }
            }
        }
    }

    @Override
    public void kickout(PushClient client, String reason) {
		Log.i(TAG, "踢出");
        synchronized (lock) {
            //如果客户端不为空，先关闭连接，释放资源
            if (ObveTraService.client != null) {
                try {
                    ObveTraApp.disconnect(deviceToken);
                } finally {
                    ObveTraService.client = null;// 置空
                }
            }
        }
    }

    @Override
    public void onDestroy() {
		Log.i(TAG, "服务停止");
        synchronized (lock) {
            if (client != null) {
				final ObveTraService service = this;
				// Disconnect runs as an executor task, so onDestroy returns without waiting for
				// it. The task clears client outside the lock.
				SingletonExecutor.execute(new Runnable() {
					@Override
					public void run() {
						try {
							ObveTraApp.disconnect(service.deviceToken);
						} finally {
							ObveTraService.client = null;// 置空
						}
					}
				});
            }
        }
        super.onDestroy();
    }

	@Override
	public void onMessage(Payload msg) {
		Log.i(TAG, "收到消息："+msg.getContent());
		broadcastPayload(msg);
	}

	@Override
	public void onNotification(Payload msg) {
		Log.i(TAG, "收到通知："+msg.getContent());
		broadcastPayload(msg);
	}

	@Override
	public void onResume(Payload msg) {
		Log.i(TAG, "收到摘要："+msg.getContent());
		broadcastPayload(msg);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can start this service but never bind to it.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, "服务启动");
		SingletonExecutor.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (lock) {
					Context applicationContext = getApplicationContext();
					// ObveTraManager.init may not have run in this process, for example when the
					// system recreates the sticky service.
					if (!ObveTraApp.isInit()) {
						ObveTraManager.init(applicationContext);
					}

					//创建客户端连接，准备接受信息
					if (client == null || client.isClose()) {
						try {
							//获取deviceToken
							deviceToken = ObveTraManager.getDeviceToken(applicationContext);
							System.out.println("读取deviceToken：" + deviceToken);

							//有 deviceToken 才能连接
							if (Assert.isNotEmpty(deviceToken)) {
								Future<?> future = SingletonExecutor.submit(new Runnable() {
									@Override
									public void run() {
										System.out.println("开始连接服务器");
										try {
											client = ObveTraApp.connect(deviceToken, ObveTraService.this, ObveTraService.this);
										} catch (ClientException | URISyntaxException e) {
											// On failure client keeps its null or closed value, so
											// the next start command tries again.
											e.printStackTrace();//连接服务器失败
										}
									}
								});

								try {
									future.get();//连接未完成时阻塞
								} catch (InterruptedException | ExecutionException e) {
									e.printStackTrace();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
		// The system recreates the service after killing it, which leads to another
		// onStartCommand.
		return START_STICKY;
	}

}
