/*
 * Serializable bean for one outgoing message request. It pairs a Message and its Type with the
 * push Payload and ApplePayload, a list of target ids, a group flag and a disabledPush flag. It
 * has only getters and setters with no checks, so any field may be null and the target list is
 * stored as given.
 */
package cn.com.obvetra.im;

import cn.com.obvetra.message.Message;
import cn.com.obvetra.push.ApplePayload;
import cn.com.obvetra.push.Payload;

import java.io.Serializable;
import java.util.List;

public class MessageRequest implements Serializable {

	private static final long serialVersionUID = 8666397373231398434L;

	private ApplePayload applePayload;

	private boolean disabledPush;

	private boolean group;

	private Message message;

	/**
	 * Stored separately from message, and nothing here keeps it equal to message.getType().
	 */
	private Message.Type messageType;

	private Payload payload;

	/**
	 * The list reference is kept as passed, so later changes by the caller show through
	 * getTargetId.
	 */
	private List<String> targetId;

	public ApplePayload getApplePayload() {
		return applePayload;
	}

	public Message getMessage() {
		return message;
	}

	public Message.Type getMessageType() {
		return messageType;
	}

	public Payload getPayload() {
		return payload;
	}

	public List<String> getTargetId() {
		return targetId;
	}

	public boolean isDisabledPush() {
		return disabledPush;
	}

	public boolean isGroup() {
		return group;
	}

	public void setApplePayload(ApplePayload applePayload) {
		this.applePayload = applePayload;
	}

	public void setDisabledPush(boolean disabledPush) {
		this.disabledPush = disabledPush;
	}

	public void setGroup(boolean group) {
		this.group = group;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	public void setMessageType(Message.Type messageType) {
		this.messageType = messageType;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	public void setTargetId(List<String> targetId) {
		this.targetId = targetId;
	}
}
