/*
 * Holds the app's single RongIM chat client in static state and wraps connecting, opening private
 * chats, blacklist operations and local storage of messages. init uses the current user's token,
 * or requests one when it is empty. The token reply reaches MessageHandler, which calls
 * connectChat, and ChatConnectCallback then sets rongIM and registers listeners. Each later
 * operation checks rongIM first; when it is null, it reports an error and calls retryConnect. Sent
 * and received messages come back through saveMessage, which writes a conversation row with
 * MessageDao and may request the other party's profile.
 */
package com.pelnevel.android.lyyd.report.module.message.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.interfaces.ResultCallback;
import com.pelnevel.android.lyyd.report.framework.interfaces.StatusCallback;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.request.ClientPresenter;
import com.pelnevel.android.lyyd.report.module.common.request.UserProfilePresenter;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.message.dao.MessageDao;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Date;

/**
 * 〈聊天管理功能类〉
 */

public class ChatManager {

    //处理请求结果的 Handler 实例
    private static Handler messageHandler = new MessageHandler();

    //当前正在进行聊天的用户
    public static String currentChatId = "";

    //用于保存 融云 IM 提供的 token 值
    private static String chatToken;

    //融云 IM 核心类实例
    static RongIM rongIM;

    //获取基于用户信息的聊天账号
    public static String buildChatIdFromUser(UserInfo userInfo) {
        // A null user yields a null chat id, which startPrivateChat rejects as empty.
        if (userInfo == null) {
            return null;
        } else {
            return buildChatId(userInfo.getSchoolId(), userInfo.getUserId(), userInfo.getUserType());
        }
    }

    //获取基于数字内账号的聊天账号
    public static String buildChatId(String schoolId, String userId, String userType) {
        // Joins the three parts with underscores: school "s1", user "42" and type "2" give
        // "s1_42_2". saveMessage and ConversationClickListener split on "_" and read the parts in
        // this order. A null part becomes the text "null" through string concatenation.
        return schoolId + "_" + userId + "_" + userType;
    }

    //向后台请求单聊服务的 Token 值
    public static void requestChatToken() {
        //将请求交给 ClientPresenter 来处理
        new ClientPresenter(YBGApplication.getApplication(), messageHandler).requestRongCloudToken();
    }

    //初始化融云 IM 并连接服务器
    public static void init(Context context) {
        //验证参数
        if (context == null) {
            // With a null context nothing runs, so no conversation listener or user-info provider
            // is registered either.
            LogUtils.logWarn(ChatManager.class, "method init()：context = null.");
            return;
        }

        //只有 rongIm 还没初始化的时候才对融云 IM 进行初始化
        if (rongIM == null) {
            //进行 单聊服务器 初始化
            RongIM.init(context);

            //尝试连接 IM 服务器
            if (AppConfig2.currentUser != null) {
                // The token is cached in the static chatToken so that retryConnect can use it
                // later. rongIM is set only after a successful connect, so a repeated init before
                // that runs RongIM.init again.
                chatToken = AppConfig2.currentUser.getChatToken();

                //如果 chatToken 为空就去下载一个，有 token 则直接使用
                if (TextUtils.isEmpty(chatToken)) {
                    // An empty token goes to the server first; connecting then happens when
                    // MessageHandler receives the reply.
                    requestChatToken();
                } else {
                    connectChat(chatToken);
                }
            }
        }

        //设置会话界面操作监听器
        setConversationListener();

        //设置用户信息提供者
        setUserInfoProvider();
    }

    //启动与指定 ChatId 所指示的用户之间的聊天
    public static void startPrivateChatWithUser(Context context, UserInfo userInfo) {
        //判断参数
        if (context == null || userInfo == null) {
            LogUtils.logWarn(ChatManager.class, "method startPrivateChat()：context = null or userInfo = null.");
            return;
        }

        // An inactive user gets a toast and no chat. An activated one is opened with the id built
        // from their school, user id and type.
        if (userInfo.isActivated()) {
            startPrivateChat(context, buildChatIdFromUser(userInfo), userInfo.getNickname());
        } else {
            //提示用户所要联系的用户不存在
            ToastUtils.showMsgIfTopActivity(context, context.getString(R.string.no_user));
        }
    }

    //启动与指定 ChatId 所指示的用户之间的聊天
    public static void startPrivateChat(Context context, String chatId, String nickname) {
        //判断参数
        if (context == null) {
            LogUtils.logWarn(ChatManager.class, "method startPrivateChat()：context = null.");
            return;
        }

        //chatId 不正确则进行提醒
        if (TextUtils.isEmpty(chatId)) {
            //提示用户所要联系的用户不存在
            LogUtils.logInfo(ChatManager.class, "method startPrivateChat()：incorrect chatId.");
            // A null or empty chat id stops here, before currentChatId changes.
            ToastUtils.showMsgIfTopActivity(context, context.getString(R.string.chat_target_user_info_error));
            return;
        }

        //不能与自己进行聊天
        if (rongIM != null) {
            // A chat with the current user's own id is skipped without a message.
            if (!buildChatIdFromUser(AppConfig2.currentUser).equals(chatId)) {
                rongIM.startPrivateChat(context, chatId, nickname);
            }
        } else {
            // Without a connected client no chat opens; the user gets a toast and a reconnect
            // starts.
            ToastUtils.showMsgIfTopActivity(context,
                    context != null ? context.getString(R.string.chat_error) : "聊天功能开了点小差，请关闭应用再重试");
            retryConnect();
        }
        // Recorded whenever context and chat id are present, whether or not a chat actually
        // opened.
        currentChatId = chatId;
    }

    //连接 IM 服务器
    public static void connectChat(String chatToken) {
        //尝试连接过程中如果遭遇异常就进行安全退出
        try {
            // The outcome arrives in ChatConnectCallback. An exception thrown here is only logged,
            // the caller gets no failure signal, and rongIM is left as it was.
            RongIM.connect(chatToken, new ChatConnectCallback());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logWarn(ChatManager.class, e.toString());
        }
    }

    //查询指定 ChatId 的用户是否位于黑名单中
    public static void queryBlacklistStatus(String chatId, ResultCallback resultCallback) {
        // Before a connection exists, the caller gets an immediate error and a reconnect starts.
        // Otherwise the answer comes later through BlacklistQueryCallback.
        if (rongIM == null) {
            if (resultCallback != null) {
                resultCallback.onError("连接不到网络，请稍后再试");
            }
            retryConnect();
        } else {
            rongIM.getBlacklistStatus(chatId, new BlacklistQueryCallback(resultCallback));
        }
    }

    //添加指定 ChatId 的用户到黑名单中
    public static void addToBlacklist(String chatId, StatusCallback statusCallback) {
        // Follows the same pattern as queryBlacklistStatus, but reports through
        // StatusCallback.onMessage and uses a different message text.
        if (rongIM == null) {
            if (statusCallback != null) {
                statusCallback.onMessage("聊天功能开了点小差，请关闭应用再重试");
            }
            retryConnect();
        } else {
            rongIM.addToBlacklist(chatId, new AddBlacklistCallback(statusCallback));
        }
    }

    /*
        注销方法，当执行此方法后融云 IM 就变为不可用的了
     */
    public static void disconnect() {
        // An exception from disconnect is logged and swallowed. rongIM is cleared either way, so
        // every wrapper treats chat as unavailable until the next successful connect.
        if (rongIM != null) {
            try {
                rongIM.disconnect(false);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logWarn(ChatManager.class, e.toString());
            }
        }
        rongIM = null;
    }

    //从返回的 message 对象中提取需要的信息进行提取或者存入数据库
    static void saveMessage(RongIMClient.Message msg) {
        // A null message writes nothing and sets no unread flag.
        if (msg == null) {
            LogUtils.logWarn(ChatManager.class, "method saveMessage()：message = null.");
            return;
        }

        //将 融云 IM 的的 Message 对象转换为自定义的 Message 对象
        com.pelnevel.android.lyyd.report.module.message.entity.Message myMsg = transferToCustomMessage(msg);

        MessageDao messageDao = new MessageDao(YBGApplication.getApplication(), null);
        //尝试更新对话列表里面的一条目
        if (!messageDao.updateChatMsg2(transferToCustomMessage(msg))) {
            //如果更新数据库失败说明需要插入一条新的记录
            messageDao.insertChatMsg2(myMsg);

            // Only a newly inserted conversation with a non-empty peer id goes on to fetch a name
            // and set the unread flag. An updated row sets the flag in the branch below.
            if (!TextUtils.isEmpty(myMsg.moduleType)) {
                //如果是来自聊天小助手则进行昵称与头像的替换
                if ("LYDX_ADMIN_2".equals(myMsg.moduleType)) {
                    // The LYDX_ADMIN_2 id gets a fixed nickname and avatar written locally instead
                    // of a profile request. UserInfoProvider uses the same values.
                    messageDao.updateNicknameAndAvatar2("LYDX_ADMIN_2", "产品君", "http://chatapp.example/feedbackuser.png");
                } else {
                    //请求对方的用户资料以更新昵称与头像
                    String[] strings = myMsg.moduleType.split("_");
                    // The peer id is split back into its parts: "s1_42_2" requests user "42" of
                    // school "s1" with type "2". The reply goes to MessageHandler. An id with
                    // fewer than three parts throws here and is only logged, so the row keeps no
                    // name.
                    try {
                        new UserProfilePresenter(YBGApplication.getApplication(), messageHandler)
                                .sendProfileRequest(strings[1], strings[0], strings[2], "");
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        LogUtils.logWarn(ChatManager.class, e.toString());
                    }
                }
                //消息不是自己发出的才显示未读消息标识
                if (!buildChatIdFromUser(AppConfig2.currentUser).equals(msg.getSenderUserId())) {
                    //启动未读消息标识
                    UserPreferenceUtils.updateIsHasUnreadMsg2(YBGApplication.getApplication(), true);
                }
            }
        } else {
            //数据库更新成功则启动未读消息标识
            if (!buildChatIdFromUser(AppConfig2.currentUser).equals(msg.getSenderUserId())) {
                //启动未读消息标识
                UserPreferenceUtils.updateIsHasUnreadMsg2(YBGApplication.getApplication(), true);
            }
        }
    }

    //将指定 chatId 的用户移出黑色名单
    public static void removeFromBlacklist(String chatId, StatusCallback statusCallback) {
        // Follows the same pattern as addToBlacklist, with RemoveBlacklistCallback handling the
        // reply.
        if (rongIM == null) {
            if (statusCallback != null) {
                statusCallback.onMessage("聊天功能开了点小差，请关闭应用再重试");
            }
            retryConnect();
        } else {
            rongIM.removeFromBlacklist(chatId, new RemoveBlacklistCallback(statusCallback));
        }
    }

    //将从 IM 服务器获取的 Message 对象转换为自定义的原生的 Message 对象
    private static com.pelnevel.android.lyyd.report.module.message.entity.Message transferToCustomMessage(RongIMClient.Message message) {
        // The null case is already handled in saveMessage; this guard covers other callers.
        if (message == null) {
            LogUtils.logWarn(ChatManager.class, "method transferToCustomMessage()：message = null.");
            return null;
        }

        com.pelnevel.android.lyyd.report.module.message.entity.Message customMessage =
                new com.pelnevel.android.lyyd.report.module.message.entity.Message();

        //获取 ModuleType
        //如果当前账号是 getSenderUserId 的账号的话就需要从 getTargetId 来获取
        if (buildChatIdFromUser(AppConfig2.currentUser).equals(message.getSenderUserId())) {
            // moduleType holds the other party's chat id: the target when the current user sent
            // the message, and the sender otherwise.
            customMessage.moduleType = message.getTargetId();
        } else {
            customMessage.moduleType = message.getSenderUserId();
        }

        //获取内容
        RongIMClient.MessageContent content = message.getContent();
        // Text messages show their own text, and images and voice get fixed labels. Any other
        // content type leaves an empty preview.
        String preview = "";
        if (content instanceof TextMessage) {
            preview = ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage){
            preview = "[图片]";
        } else if (content instanceof VoiceMessage) {
            preview = "[语音]";
        }

        customMessage.content = preview;
        customMessage.title = preview;
        // The time is taken when the message is converted on this device, not read from the
        // message itself.
        customMessage.receiveTime = new Date();
        //查询未读信息的条数
        customMessage.unreadNum = rongIM.getUnreadCount(
                RongIMClient.ConversationType.PRIVATE, message.getSenderUserId());
        return customMessage;
    }

    //向 当前接收消息这 发送一条广播以供刷新页面
    static void sendUpdateBroadcast(Context context) {
        if (context == null) {
            LogUtils.logWarn(ChatManager.class, "method sendUpdateMsgBoardcast()：context = null.");
            return;
        }

        // Receivers registered for this action refresh their message views. The intent carries no
        // extras.
        Intent intent = new Intent();
        intent.setAction("com.pelnevel.android.lyyd.report.action.UPDATE_PUSH_MSG");
        context.sendBroadcast(intent);
    }

    /*
        重连方法，当 融云 IM 服务器连接失败时使用此方法
     */
    static void retryConnect() {
        // Reads the token cached by init. When that token is empty, this asks the server for a new
        // one instead of connecting.
        if (TextUtils.isEmpty(chatToken)) {
            requestChatToken();
        } else {
            connectChat(chatToken);
        }
    }

    /*
        设置融云 IM 提供的会话界面操作监听器
     */
    private static void setConversationListener() {
        // Taps on portraits and messages inside chat screens are routed to
        // ConversationClickListener.
        RongIM.setConversationBehaviorListener(new ConversationClickListener());
    }

    //设置融云 IM 提供的用户信息提供者
    private static void setUserInfoProvider() {
        RongIM.setGetUserInfoProvider(new UserInfoProvider(), false);
    }

    //设置连接状态监听器
    static void setConnectionListener() {
        // Called from ChatConnectCallback after a successful connect. If there is no instance, no
        // listener is registered.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().setConnectionStatusListener(new ConnectionStatusListenerImpl());
        }
    }
}
