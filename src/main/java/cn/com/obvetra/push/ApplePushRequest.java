/*
 * Pairs an ApplePayload with a target list and a toDevice flag, which is false unless set, to form
 * one serializable Apple push request in the same shape as PushRequest.
 */
package cn.com.obvetra.push;

import java.io.Serializable;
import java.util.List;

public class ApplePushRequest implements Serializable {
	private static final long serialVersionUID = -7084121532139345745L;
	private ApplePayload payload;
	private List<String> target;
	private boolean toDevice;
	public ApplePayload getPayload() {
		return payload;
	}
	public List<String> getTarget() {
		return target;
	}
	public boolean isToDevice() {
		return toDevice;
	}
	public void setPayload(ApplePayload payload) {
		this.payload = payload;
	}
	public void setTarget(List<String> target) {
		this.target = target;
	}
	public void setToDevice(boolean toDevice) {
		this.toDevice = toDevice;
	}

}
