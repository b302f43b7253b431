/*
 * Stand-in for RongCloud's text message body (io.rong.message.TextMessage, IMLib 1.x): the text
 * the app's ChatManager reads, made with obtain as the chat screen makes it.
 */
package io.rong.message;

import io.rong.imlib.RongIMClient;

public class TextMessage extends RongIMClient.MessageContent {
    private String content;

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }
}
