/*
 * Carries a title, content and a free-form JSON string for one pushId as a mutable, serializable
 * bean. pushId is the only field that is not a String, and the accessors only copy values.
 */
package cn.com.obvetra.model;

import java.io.Serializable;

public class PushPayload implements Serializable {
	private static final long serialVersionUID = -6738975426035428323L;
	
	private String content;
	private String payloadJson;
	private long pushId;
	private String title;
	
	public String getContent() {
		return content;
	}
	
	public String getPayloadJson() {
		return payloadJson;
	}
	
	public long getPushId() {
		return pushId;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setPayloadJson(String payloadJson) {
		this.payloadJson = payloadJson;
	}
	
	public void setPushId(long pushId) {
		this.pushId = pushId;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
}
