/*
 * Relays request outcomes to the loader's handler: failures as code 3124 with the error text, and
 * warnings as code 3123 with the warning text.
 */
package com.pelnevel.android.lyyd.report.module.main.data.score;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

class ScoreLoaderCallback implements MessageCallback {
	
	final ScoreLoader loader;
	

	ScoreLoaderCallback(ScoreLoader loader) {
		this.loader = loader;
	}


	@Override
	public void onFailure(String errorMessage) {
		loader.sendHandlerMessageWhat(loader.handler, 3124, errorMessage);
	}

	@Override
	public void onWarning(String msg) {
		loader.sendHandlerMessageWhat(loader.handler, 3123, msg);
	}
	
}
