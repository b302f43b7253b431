package com.pelnevel.android.lyyd.report.framework.http;

/**
 * The parsed response envelope: status, statusMsg and result (a Map, a List, a String, a Boolean
 * or an Integer).
 */
public final class HttpResult {
	private int status;
	private String statusMsg;
	private Object result;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusMsg() {
		return statusMsg;
	}

	public void setStatusMsg(String statusMsg) {
		this.statusMsg = statusMsg;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}
}
