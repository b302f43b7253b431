/*
 * Message of type VoiceMessage holding content text, a uri string and an int duration that is 0
 * until set. Both push getters return null, so it never yields a push payload.
 */
package cn.com.obvetra.message;

import cn.com.obvetra.push.ApplePayload;
import cn.com.obvetra.push.Payload;

public class VoiceMessage extends Message {

	private static final long serialVersionUID = 5862176038696073640L;

	private String content;

	private int duration;

	private String uri;

	/**
	 * The type is fixed at construction, and every other field starts at null or 0.
	 */
	public VoiceMessage() {
		super(Type.VoiceMessage);
	}

	@Override
	public ApplePayload getApplePayload() {
		return null;
	}

	public String getContent() {
		return content;
	}

	public int getDuration() {
		return duration;
	}

	@Override
	public Payload getPayload() {
		return null;
	}

	public String getUri() {
		return uri;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
