/*
 * Stand-in for RongCloud's image message body (io.rong.message.ImageMessage, IMLib 1.x); the app
 * only tests a message against this type.
 */
package io.rong.message;

import io.rong.imlib.RongIMClient;

public class ImageMessage extends RongIMClient.MessageContent {
}
