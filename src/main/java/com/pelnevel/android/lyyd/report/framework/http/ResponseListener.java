/*
 * Callback pair used by HttpClient2: onResponse gets the body, onFailure gets an error text.
 */
package com.pelnevel.android.lyyd.report.framework.http;

public interface ResponseListener {
	void onResponse(String response);
	void onFailure(String response);
}
