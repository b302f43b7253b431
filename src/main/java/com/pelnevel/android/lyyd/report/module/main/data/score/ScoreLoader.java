/*
 * Loads score data: loadScores builds a fresh request from the current user through ScoreRequest
 * and sends it with a callback that forwards failures and warnings to the loader's handler.
 */
package com.pelnevel.android.lyyd.report.module.main.data.score;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;

public class ScoreLoader extends HttpRequester {
	
	ScoreRequest scoreRequest;

	
	public ScoreLoader(Context context, Handler handler) {
		super(context, handler);
		scoreRequest = new ScoreRequest();
	}
	
	
	public void loadScores() {
		HttpRequest request = scoreRequest.buildRequest();
		requestMessage(request, new ScoreLoaderCallback(this));
	}
	
}
