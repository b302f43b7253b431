/*
 * Message of type ImageMessage that holds content text, a full flag and local, remote and
 * thumbnail URI strings. Both push getters return null, so unlike TextMessage it never produces a
 * push payload.
 */
package cn.com.obvetra.message;

import cn.com.obvetra.push.ApplePayload;
import cn.com.obvetra.push.Payload;

public class ImageMessage extends Message {

	private static final long serialVersionUID = -5576735506533168392L;

	private String content;

	/**
	 * Defaults to false until setFull is called.
	 */
	private boolean full;

	private String localUri;

	private String remoteUri;

	private String thumUri;

	/**
	 * The type is fixed here, and every other field starts as null or false.
	 */
	public ImageMessage() {
		super(Type.ImageMessage);
	}

	@Override
	public ApplePayload getApplePayload() {
		return null;
	}

	public String getContent() {
		return content;
	}

	public String getLocalUri() {
		return localUri;
	}

	@Override
	public Payload getPayload() {
		return null;
	}

	public String getRemoteUri() {
		return remoteUri;
	}

	public String getThumUri() {
		return thumUri;
	}

	public boolean isFull() {
		return full;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFull(boolean full) {
		this.full = full;
	}

	public void setLocalUri(String localUri) {
		this.localUri = localUri;
	}

	public void setRemoteUri(String remoteUri) {
		this.remoteUri = remoteUri;
	}

	public void setThumUri(String thumUri) {
		this.thumUri = thumUri;
	}
}
