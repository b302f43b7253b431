/*
 * Posted by MainHandler with a 1.5 second delay; when run, it shows the activity's guide popup
 * unless the activity is finishing.
 */
package com.pelnevel.android.lyyd.report.module.main;

class DelayedRefreshTask implements Runnable {
	
	final MainHandler handler;
	
	
	DelayedRefreshTask(MainHandler handler) {
		this.handler = handler;
	}
	
	
	@Override
	public void run() {
		if (!handler.activity.isFinishing()) {
			handler.activity.showGuidePopup();
		}
	}
	
}
