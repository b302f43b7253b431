/*
 * Message of type CommandNotificationMessage that carries a name and a data string. Both push
 * getters return null, so it produces no push payload.
 */
package cn.com.obvetra.message;

import cn.com.obvetra.push.ApplePayload;
import cn.com.obvetra.push.Payload;

public class CommandNotificationMessage extends Message {

	private static final long serialVersionUID = 36875818994085772L;

	private String data;

	private String name;

	/**
	 * Fixes the type at construction, because Message has no setter for it.
	 */
	public CommandNotificationMessage() {
		super(Type.CommandNotificationMessage);
	}

	@Override
	public ApplePayload getApplePayload() {
		return null;
	}

	public String getData() {
		return data;
	}

	public String getName() {
		return name;
	}

	@Override
	public Payload getPayload() {
		return null;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setName(String name) {
		this.name = name;
	}
}
