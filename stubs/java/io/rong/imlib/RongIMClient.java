/*
 * Stand-in for the RongCloud IM client library (io.rong.imlib.RongIMClient, IMLib 1.x), which no
 * registry serves. It holds only the types the app's chat code (message/widget/ChatManager and its
 * callbacks) uses; the connection, conversations, blacklist and unread counts are kept by
 * io.rong.imkit.RongIM.
 */
package io.rong.imlib;

public class RongIMClient {

    /**
     * Why a call failed.
     */
    public enum ErrorCode {
        TIMEOUT, TOKEN_INCORRECT, NOT_CONNECTED
    }

    public enum ConversationType {
        PRIVATE
    }

    /**
     * EXIT_BLACK_LIST: the user is in the blacklist (as the app's BlacklistQueryCallback reads it);
     * NOT_EXIT_BLACK_LIST: not in it.
     */
    public enum BlacklistStatus {
        EXIT_BLACK_LIST, NOT_EXIT_BLACK_LIST
    }

    /**
     * Answer to RongIM.connect; onSuccess gets the id the connection stands for.
     */
    public interface ConnectCallback {
        void onSuccess(String userId);

        void onError(ErrorCode errorCode);
    }

    /**
     * Body of a chat message (text, image, voice ...).
     */
    public static abstract class MessageContent {
    }

    /**
     * One chat message between the sender and the target of a conversation.
     */
    public static class Message {
        private String senderUserId;
        private String targetId;
        private MessageContent content;

        public Message(String senderUserId, String targetId, MessageContent content) {
            this.senderUserId = senderUserId;
            this.targetId = targetId;
            this.content = content;
        }

        public String getSenderUserId() {
            return senderUserId;
        }

        public String getTargetId() {
            return targetId;
        }

        public MessageContent getContent() {
            return content;
        }
    }

    /**
     * Name and portrait shown for a chat id.
     */
    public static class UserInfo {
        private String userId;
        private String name;
        private String portraitUri;

        public UserInfo(String userId, String name, String portraitUri) {
            this.userId = userId;
            this.name = name;
            this.portraitUri = portraitUri;
        }

        public String getUserId() {
            return userId;
        }
    }
}
