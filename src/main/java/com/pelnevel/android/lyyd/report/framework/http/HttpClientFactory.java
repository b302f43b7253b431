/*
 * Builds Apache HttpClient instances whose connect and socket timeouts are given in seconds.
 */
package com.pelnevel.android.lyyd.report.framework.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 创建HttpClient，超时单位为秒
 */
class HttpClientFactory {

	static HttpClient createHttpClient(int connectTimeout, int socketTimeout) {
		HttpParams params = new BasicHttpParams();
		// Seconds are converted to the milliseconds HttpConnectionParams expects, for example 30
		// becomes 30000. A value of 0 means no timeout.
		HttpConnectionParams.setConnectionTimeout(params, connectTimeout * 1000);
		HttpConnectionParams.setSoTimeout(params, socketTimeout * 1000);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		return new DefaultHttpClient(params);
	}
}
