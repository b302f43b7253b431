/*
 * Holds the device token from a registration together with a reset flag, which is false unless
 * set. The class only stores both values.
 */
package cn.com.obvetra.sdk.server;

import java.io.Serializable;

public class RegisterResult implements Serializable {
	private static final long serialVersionUID = 6869053363007646750L;
	/** 标识码*/
	private String deviceToken;
	private boolean reset;
	public String getDeviceToken() {
		return deviceToken;
	}
	public boolean isReset() {
		return reset;
	}
	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}
	public void setReset(boolean reset) {
		this.reset = reset;
	}

}
