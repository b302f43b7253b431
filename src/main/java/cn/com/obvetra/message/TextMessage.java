/*
 * Message of type TextMessage holding plain content. It is the only subtype here whose getPayload
 * builds a push Payload from the sender name and content; getApplePayload returns null.
 */
package cn.com.obvetra.message;

import cn.com.obvetra.push.ApplePayload;
import cn.com.obvetra.push.Payload;
import cn.com.obvetra.util.Assert;

public class TextMessage extends Message {

	private static final long serialVersionUID = -6087379505335624199L;

	private String content;

	public TextMessage() {
		super(Type.TextMessage);
	}

	@Override
	public ApplePayload getApplePayload() {
		return null;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Returns null for empty content. Otherwise it joins up to five characters of the sender name,
	 * a colon and up to ten characters of content, adding "..." when content is cut. For example,
	 * "Alexander" and "Hello there world" give "Alexa:Hello ther...", and an empty sender gives a
	 * text that starts with ":".
	 */
	@Override
	public Payload getPayload() {
		Payload payload = null;
		if (!Assert.isEmpty(content)) {
			StringBuffer sb = new StringBuffer();
			if (Assert.isNotEmpty(getSenderUserName())) {
				if (getSenderUserName().length() > 5) {
					sb.append(getSenderUserName().substring(0, 5));
				} else {
					sb.append(getSenderUserName());
				}
			}
			sb.append(':');
			if (content.length() > 10) {
				sb.append(content.substring(0, 10) + "...");
			} else {
				sb.append(content);
			}
			payload = new Payload(null, sb.toString(), 3);
		}
		return payload;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
