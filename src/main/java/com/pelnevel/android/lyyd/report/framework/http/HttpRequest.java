package com.pelnevel.android.lyyd.report.framework.http;

import java.util.HashMap;

/**
 * Mutable holder for a request's status, code, message, headers, form data and params. The getters
 * return the stored maps themselves, so callers share them and can change them.
 */
public class HttpRequest {
	private int status;
	private int code;
	private String message;
	private HashMap<String, String> headers;
	private HashMap<String, Object> data;
	private HashMap<String, String> params;

	public HashMap<String, String> getParams() {
		return params;
	}

	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}

	public HashMap<String, String> getHeaders() {
		return headers;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setData(HashMap<String, Object> data) {
		this.data = data;
	}

	public int getStatus() {
		return status;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public HashMap<String, Object> getData() {
		return data;
	}
}
