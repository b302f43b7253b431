/*
 * Stand-in for RongCloud's voice message body (io.rong.message.VoiceMessage, IMLib 1.x); the app
 * only tests a message against this type.
 */
package io.rong.message;

import io.rong.imlib.RongIMClient;

public class VoiceMessage extends RongIMClient.MessageContent {
}
