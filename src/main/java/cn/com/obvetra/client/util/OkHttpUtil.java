/*
 * Holds one OkHttpClient for all REST calls and runs each request synchronously on the caller's
 * thread; callers must close the returned Response.
 */
package cn.com.obvetra.client.util;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * REST 请求共用一个 OkHttpClient，同步执行
 */
public class OkHttpUtil {

	private static final OkHttpClient client = new OkHttpClient();

	public static Response execute(Request request) throws IOException {
		return client.newCall(request).execute();
	}
}
