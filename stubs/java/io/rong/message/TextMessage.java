/*
 * Stand-in for RongCloud's text message body (io.rong.message.TextMessage, IMLib 1.x): only the
 * member the app's ChatManager reads.
 */
package io.rong.message;

import io.rong.imlib.RongIMClient;

public class TextMessage extends RongIMClient.MessageContent {
    private String content;

    public String getContent() {
        return content;
    }
}
