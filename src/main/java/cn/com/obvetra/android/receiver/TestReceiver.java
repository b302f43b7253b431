/*
 * Sample receiver that shows each payload's content as a short Toast for notifications, messages
 * and resumed messages.
 */
package cn.com.obvetra.android.receiver;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import cn.com.obvetra.push.Payload;

public class TestReceiver extends ObveTraReceiver {

	@Override
	public void onMessage(final Context context, final Payload payload) {
		// These callbacks run on the base class's executor thread, so each Toast is posted to the
		// main looper to be shown on the UI thread.
		new Handler(context.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(context, payload.getContent(), Toast.LENGTH_SHORT)
						.show();
			}
		});
		
	}

	@Override
	public void onNotification(final Context context, final Payload payload) {
		// Also prints the content to standard output before posting the Toast.
		System.out.println("执行通知："+payload.getContent());
		 new Handler(context.getMainLooper()).post(new Runnable() {

		 @Override
		 public void run() {
		 Toast.makeText(context, payload.getContent(),
		 Toast.LENGTH_SHORT).show();
		 }
		
		 });
	}

	@Override
	public void onResume(final Context context, final Payload payload) {
		
		 new Handler(context.getMainLooper()).post(new Runnable() {
		
		 @Override
		 public void run() {
		 Toast.makeText(context, payload.getContent(),
		 Toast.LENGTH_SHORT).show();
		 }
		
		 });
	}
}
