/*
 * Bundles one Payload with the list of targets it goes to. toDevice, false by default, tells
 * whether the target strings are device tokens rather than user ids. It is a serializable bean
 * that does no checks on null or empty lists.
 */
package cn.com.obvetra.push;

import java.io.Serializable;
import java.util.List;

/**
 * <b>功能描述：</b>&nbsp;推送请求
 */
public class PushRequest implements Serializable {
	private static final long serialVersionUID = -3804246325886893255L;
	/** 推送消息 */
	private Payload payload;
	/** 目标设备列表(user_id)或推送服务协议定位码(device_token)*/
	private List<String> target;
	/** target内容是否是推送服务协议定位码*/
	private boolean toDevice;
	public Payload getPayload() {
		return payload;
	}
	public List<String> getTarget() {
		return target;
	}
	public boolean isToDevice() {
		return toDevice;
	}
	public void setPayload(Payload payload) {
		this.payload = payload;
	}
	public void setTarget(List<String> target) {
		this.target = target;
	}
	public void setToDevice(boolean toDevice) {
		this.toDevice = toDevice;
	}
	
}
