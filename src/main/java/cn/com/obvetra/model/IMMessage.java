/*
 * Holds one instant-message record as a mutable, serializable bean. The message body is kept as an
 * opaque JSON string in messageJson, and the getters and setters only copy values in and out.
 */
package cn.com.obvetra.model;

import java.io.Serializable;

public class IMMessage implements Serializable {
	/**
	 * SENDING is 0, so a new bean's receivedStatus already reads as SENDING. DESTROYED is the only
	 * negative value, -1.
	 */
	public interface ReceivedStatus {
		int SENDING = 0;
		int RECEIVED = 1;
		int READ = 2;
		int DESTROYED = -1;
	}
	
	private static final long serialVersionUID = -5230324748498221182L;
	
	private int appId;
	/**
	 * id is a numeric long, separate from the String messageId. The two are set independently, and
	 * nothing here keeps them in step.
	 */
	private long id;
	private String messageId;
	private String messageJson;
	private String messageType;
	private int receivedStatus;
	private long sentTimestamp;
	private String userId;

	public int getAppId() {
		return appId;
	}
	
	public long getId() {
		return id;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getMessageJson() {
		return messageJson;
	}

	public String getMessageType() {
		return messageType;
	}

	public int getReceivedStatus() {
		return receivedStatus;
	}

	public long getSentTimestamp() {
		return sentTimestamp;
	}

	public String getUserId() {
		return userId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setMessageJson(String messageJson) {
		this.messageJson = messageJson;
	}
	
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public void setReceivedStatus(int receivedStatus) {
		this.receivedStatus = receivedStatus;
	}

	public void setSentTimestamp(long sentTimestamp) {
		this.sentTimestamp = sentTimestamp;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
