/*
 * Abstract base for chat messages. It holds a Type fixed at construction, an int conversation
 * type, id, sender, target, send timestamp and a map of extra string values. Subclasses turn
 * themselves into push notifications by implementing getPayload and getApplePayload, which may
 * return null for no push.
 */
package cn.com.obvetra.message;

import cn.com.obvetra.push.ApplePayload;
import cn.com.obvetra.push.Payload;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class Message implements Serializable {

	private static final long serialVersionUID = 6344584999093153624L;

	/**
	 * Int codes for conversationType; the field defaults to 0, which matches SYSTEM when it is
	 * never set.
	 */
	public interface ConversationType {
		public static final int PRIVATE = 1;
		public static final int GROUP = 2;
		public static final int DISCUSSION = 3;
		public static final int CHATROOM = 4;
		public static final int SYSTEM = 0;
	}


	public enum Type {
		TextMessage,
		ImageMessage,
		VoiceMessage,
		RichContentMessage,
		LocationMessage,
		CommandNotificationMessage
	}

	private int conversationType;

	/**
	 * Starts as an empty HashMap, so the key-based extra methods work without setup.
	 */
	private Map<String, String> extra = new HashMap<String, String>();

	private String messageId;

	private String senderUserId;

	private String senderUserName;

	private long sentTimestamp;

	private String targetId;

	private Type type;

	/**
	 * Type has no setter, so the value given here lasts for the life of the object.
	 */
	public Message(Type type) {
		this.type = type;
	}

	public abstract ApplePayload getApplePayload();

	public int getConversationType() {
		return conversationType;
	}

	/**
	 * Returns null when the key is absent.
	 */
	public String getExtra(String key) {
		return extra.get(key);
	}

	/**
	 * Returns the live map, so changes made to it change this message.
	 */
	public Map<String, String> getExtra() {
		return extra;
	}

	public String getMessageId() {
		return messageId;
	}

	public abstract Payload getPayload();

	public String getSenderUserId() {
		return senderUserId;
	}

	public String getSenderUserName() {
		return senderUserName;
	}

	public long getSentTimestamp() {
		return sentTimestamp;
	}

	public String getTargetId() {
		return targetId;
	}

	public Type getType() {
		return type;
	}

	public void setConversationType(int conversationType) {
		this.conversationType = conversationType;
	}

	/**
	 * Adds the pair to whichever map is currently held, overwriting any earlier value for that
	 * key.
	 */
	public void setExtra(String key, String value) {
		extra.put(key, value);
	}

	/**
	 * Replaces the map with the caller's own instance; after a null, the key-based getExtra and
	 * setExtra throw NullPointerException.
	 */
	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setSenderUserId(String senderUserId) {
		this.senderUserId = senderUserId;
	}

	public void setSenderUserName(String senderUserName) {
		this.senderUserName = senderUserName;
	}

	public void setSentTimestamp(long sentTimestamp) {
		this.sentTimestamp = sentTimestamp;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
}
