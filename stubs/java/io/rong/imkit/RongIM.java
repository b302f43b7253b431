/*
 * Stand-in for the RongCloud IM kit (io.rong.imkit.RongIM, IMKit 1.x), which no registry serves.
 * There is no chat service to reach and no chat screen: this keeps, for the run, the connection
 * state, the conversations opened, the blacklist and the unread counts, and answers the app's
 * calls through the callbacks and listeners it sets (on the main thread, after the call returns,
 * as an answer from the service would arrive). The chat screen's sending (sendMessage) and the
 * other users' messages (receiveMessage) are entered by the caller; the chat service's accounts
 * (which user a token stands for) by registerToken.
 */
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RongIM {

    private static RongIM instance;

    // the chat service's accounts: token -> the user id it was issued for
    private static final Map<String, String> accounts = new ConcurrentHashMap<String, String>();

    private static ConversationBehaviorListener conversationBehaviorListener;
    private static GetUserInfoProvider userInfoProvider;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private String token;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;

    private OnReceiveMessageListener receiveMessageListener;
    private OnSendMessageListener sendMessageListener;
    private ConnectionStatusListener connectionStatusListener;

    // chat ids this user has blocked
    private final Set<String> blacklist = new HashSet<String>();
    // conversations opened in this run: target chat id -> user shown for it
    private final Map<String, RongIMClient.UserInfo> conversations = new LinkedHashMap<String, RongIMClient.UserInfo>();
    // unread messages per target chat id
    private final Map<String, Integer> unreadCounts = new HashMap<String, Integer>();

    public static void init(Context context) {
        if (instance == null) {
            instance = new RongIM();
        }
    }

    /**
     * Null until init has run.
     */
    public static RongIM getInstance() {
        return instance;
    }

    /**
     * Registers with the chat service the user a token is issued for (the app's server does this
     * when it hands out the token); a connection with the token then stands for that user.
     */
    public static void registerToken(String token, String userId) {
        accounts.put(token, userId);
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        if (instance == null) {
            throw new IllegalStateException("RongIM.init() has not been called.");
        }
        final RongIM im = instance;
        im.handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    if (callback != null) {
                        callback.onError(RongIMClient.ErrorCode.TOKEN_INCORRECT);
                    }
                    return;
                }
                // Any non-empty token connects here, where the RongCloud service checks the token
                // and refuses one it did not issue with TOKEN_INCORRECT.
                im.token = token;
                im.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                if (callback != null) {
                    callback.onSuccess(im.currentUserId());
                }
            }
        });
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public static void setGetUserInfoProvider(GetUserInfoProvider provider, boolean isCacheUserInfo) {
        // isCacheUserInfo is ignored, so every startPrivateChat asks the provider again, where
        // RongIM caches the provider's answers when the flag is true.
        userInfoProvider = provider;
    }

    /**
     * Opens (here: records) the conversation with targetId; opening it reads its messages.
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        RongIMClient.UserInfo userInfo = null;
        if (userInfoProvider != null) {
            userInfo = userInfoProvider.getUserInfo(targetId);
        }
        if (userInfo == null) {
            userInfo = new RongIMClient.UserInfo(targetId, title, null);
        }
        conversations.put(targetId, userInfo);
        unreadCounts.remove(targetId);
    }

    /**
     * The user this connection stands for: the one its token was registered for (else the token).
     */
    private String currentUserId() {
        String userId = token == null ? null : accounts.get(token);
        return userId != null ? userId : token;
    }

    /**
     * The chat screen sends a message to targetId: the app's send listener sees it first (and may
     * replace it). Null when not connected.
     */
    public RongIMClient.Message sendMessage(String targetId, RongIMClient.MessageContent content) {
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            return null;
        }
        RongIMClient.Message message = new RongIMClient.Message(currentUserId(), targetId, content);
        if (sendMessageListener != null) {
            message = sendMessageListener.onSent(message);
        }
        return message;
    }

    /**
     * A message from another user (senderId) arrives. A sender this user has put in the blacklist
     * is refused (false), as is any message while not connected; otherwise it is counted as
     * unread and handed to the app's receive listener.
     */
    public boolean receiveMessage(String senderId, RongIMClient.MessageContent content) {
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED || blacklist.contains(senderId)) {
            return false;
        }
        final RongIMClient.Message message = new RongIMClient.Message(senderId, currentUserId(), content);
        Integer unread = unreadCounts.get(senderId);
        unreadCounts.put(senderId, unread == null ? 1 : unread + 1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (receiveMessageListener != null) {
                    // left is always 0 here, where RongIM passes how many messages of the received
                    // batch are still to come.
                    receiveMessageListener.onReceived(message, 0);
                }
            }
        });
        return true;
    }

    /**
     * The conversations opened in this run, by target chat id.
     */
    public Set<String> getConversations() {
        return conversations.keySet();
    }

    public void setReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public void getBlacklistStatus(final String userId, final GetUserBlacklistCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
                } else if (blacklist.contains(userId)) {
                    callback.onSuccess(RongIMClient.BlacklistStatus.EXIT_BLACK_LIST);
                } else {
                    callback.onSuccess(RongIMClient.BlacklistStatus.NOT_EXIT_BLACK_LIST);
                }
            }
        });
    }

    public void addToBlacklist(final String userId, final OperationCallback callback) {
        changeBlacklist(userId, true, callback);
    }

    public void removeFromBlacklist(final String userId, final OperationCallback callback) {
        changeBlacklist(userId, false, callback);
    }

    private void changeBlacklist(final String userId, final boolean add, final OperationCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    if (callback != null) {
                        callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
                    }
                    return;
                }
                if (add) {
                    blacklist.add(userId);
                } else {
                    blacklist.remove(userId);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Closes the connection; the token is forgotten, so a new connect is needed.
     */
    public void disconnect(boolean isReceivePush) {
        // isReceivePush is ignored, and receiveMessage refuses everything once disconnected, where
        // RongIM still delivers push notifications after disconnecting when it is true.
        token = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public int getUnreadCount(RongIMClient.ConversationType conversationType, String targetId) {
        Integer count = unreadCounts.get(targetId);
        return count == null ? 0 : count;
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        if (status != newStatus) {
            status = newStatus;
            if (connectionStatusListener != null) {
                connectionStatusListener.onChanged(newStatus);
            }
        }
    }

    // ——————————————————callbacks and listeners the app implements——————————————————

    public interface OperationCallback {
        void onSuccess();

        void onError(RongIMClient.ErrorCode errorCode);
    }

    public interface GetUserBlacklistCallback {
        void onSuccess(RongIMClient.BlacklistStatus blacklistStatus);

        void onError(RongIMClient.ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        void onReceived(RongIMClient.Message message, int left);
    }

    public interface OnSendMessageListener {
        RongIMClient.Message onSent(RongIMClient.Message message);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED
        }

        void onChanged(ConnectionStatus connectionStatus);
    }

    public interface ConversationBehaviorListener {
        boolean onClickMessage(Context context, RongIMClient.Message message);

        boolean onClickUserPortrait(Context context, RongIMClient.ConversationType conversationType, RongIMClient.UserInfo userInfo);
    }

    public interface GetUserInfoProvider {
        RongIMClient.UserInfo getUserInfo(String userId);
    }
}
