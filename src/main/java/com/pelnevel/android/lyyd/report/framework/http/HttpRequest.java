package com.pelnevel.android.lyyd.report.framework.http;

import java.util.HashMap;
import java.util.Map;

/**
 * One request for HttpRequester: url, form params, files to upload and timeouts in seconds. The
 * params are copied into the request's own map, which HttpRequester later fills with the common
 * params.
 */
public class HttpRequest {
	private String url;
	private HashMap<String, Object> params;
	private Map<String, String> fileParams;
	private int connectTimeout;
	private int readTimeout;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public HashMap<String, Object> getParams() {
		return params;
	}

	public void setParams(Map<String, ?> params) {
		this.params = params == null ? null : new HashMap<String, Object>(params);
	}

	/**
	 * 上传的文件：参数名 -> 文件路径
	 */
	public Map<String, String> getFileParams() {
		return fileParams;
	}

	public void setFileParams(Map<String, String> fileParams) {
		this.fileParams = fileParams;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	/**
	 * 连接超时（秒），0表示使用默认值
	 */
	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	/**
	 * 读取超时（秒），0表示使用默认值
	 */
	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}
}
