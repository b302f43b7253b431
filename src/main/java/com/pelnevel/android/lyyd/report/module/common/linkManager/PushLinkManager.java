/*
 * Entry point for push messages. It starts and stops both push channels, stores each shown
 * notification as a row in the local message table, marks clicked messages read, and turns a
 * message's custom JSON into the Intent that a tapped notification opens. The "xxlb" field picks
 * the message category and drives both the routing in buildOpenIntent and the filter in
 * isSupportedMessage. Saving and clicking both send the same update broadcast and report receipt
 * to the server with the source "xinge". The receiver key used for stored rows and for
 * registration joins the current user's school ID and user ID with an underscore.
 */
package com.pelnevel.android.lyyd.report.module.common.linkManager;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.common.linkManager.XG.XgPushHelper;
import com.pelnevel.android.lyyd.report.module.common.linkManager.iPush.IPushHelper;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.main.apps.LightAppActivity;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.LightApp;
import com.pelnevel.android.lyyd.report.module.main.social.PostDetailActivity;
import com.pelnevel.android.lyyd.report.module.message.SchoolTalkActivity;
import com.pelnevel.android.lyyd.report.module.message.dao.MessageRemoteDao;
import com.pelnevel.android.lyyd.report.module.message.dao.MessageStatusDao;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信鸽推送管理工具
 * 
 */
public class PushLinkManager {

    /**
     * Builds the tap Intent from the custom-content JSON. JSON that cannot be parsed, or a missing
     * "xxlb", leaves the type null, so the result is a bare Intent carrying only
     * FLAG_ACTIVITY_NEW_TASK, the flag needed to start an activity from a non-Activity context.
     * For example, {"xxlb":"lamp","dataID":"42"} opens PostDetailActivity with postId "42", while
     * "alert" only sets the action to the "module" value.
     */
    public static Intent buildOpenIntent(Context context, String customContent, String content) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(customContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String messageType = null;

        if (jsonObject != null) {
            try {
                messageType = jsonObject.getString("xxlb");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Intent targetIntent = new Intent();
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if ("lamp".equals(messageType) || "society".equals(messageType)) {
            targetIntent.setClass(context, PostDetailActivity.class);
            targetIntent.putExtra("postId", PushLinkManager.getJsonString(jsonObject, "dataID"));
        } else if ("alert".equals(messageType)) {
            targetIntent.setAction(PushLinkManager.getJsonString(jsonObject, "module"));
        } else if ("weekReport".equals(messageType)) {
            targetIntent.putExtra("isNeedUpdateNavigationBarTitle", true);
            targetIntent.putExtra("isOneKeyReturn", true);
            targetIntent.setClass(context, LightAppActivity.class);
            LightApp app = new LightApp();
            app.setAppName(context.getString(R.string.week_report));
            // A week report opens as a light app that POSTs session, user and week parameters
            // built from the current user and from the JSON's weekNum, xn and xq.
            app.setUrl(SchoolUrls.getServiceBaseUrl() + "/mobileapi/service/weekReport/get-MyWeekReport");
            // AppConfig2.currentUser must be non-null here or this throws; missing JSON fields are
            // sent as empty parameters.
            app.setParams("c_session_key=" + AppConfig2.currentUser.getSchoolSessionKey() + "&userID=" + AppConfig2.currentUser.getUserId() + "&userType="
                    + AppConfig2.currentUser.getUserType() + "&weekNum=" + PushLinkManager.getJsonString(jsonObject, "weekNum") + "&xn="
                    + PushLinkManager.getJsonString(jsonObject, "xn") + "&xq=" + PushLinkManager.getJsonString(jsonObject, "xq"));
            app.setUrlRequestType("post");
            targetIntent.putExtra("appInfo", app);
        } else if ("Infograph".equals(messageType)) {
            targetIntent.setClass(context, SchoolTalkActivity.class);
            targetIntent.putExtra("url", PushLinkManager.getJsonString(jsonObject, "url"));
            // For Infograph the notification's visible content text becomes the screen title.
            targetIntent.putExtra("title", content);
        }
        return targetIntent;
    }

    /**
     * Returns the value for key, or "" when the object is null or the key is absent, so callers
     * can concatenate results without null checks; a non-string value comes back in its string
     * form.
     */
    public static String getJsonString(JSONObject jsonObject, String key) {
        String json;
        try {
            json = (jsonObject == null ? "" : jsonObject.getString(key));
        } catch (JSONException e) {
            json = "";
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Returns after a warning when context is null; otherwise initializes the XG helper first and
     * then the IPush helper.
     */
    public static void init(Context context) {
        if (context == null) {
            LogUtils.logWarn(PushLinkManager.class, "method init()\uff1acontext = null.");
            return;
        }
        XgPushHelper.init(context);
        IPushHelper.init(context);
    }

    /**
     * The map itself must be non-null, because get is called on it directly.
     */
    public static void handleClickedMessage(Context context, Map<String, String> customContent) {
        // A missing or empty ID skips the read mark and the receipt.
        String msgId = customContent.get("msgID");
        if (!TextUtils.isEmpty(msgId)) {
            MessageStatusDao msgDb = new MessageStatusDao(context, null);
            msgDb.markReadById(msgId);
            PushLinkManager.sendUpdateBroadcast(context);
            // The receipt uses the same "xinge" source tag that saveReceivedMessage sends.
            new MessageRemoteDao(context, null).requestReceived(msgId, "xinge");
        }
    }

    /**
     * 保存收到的信鸽消息到本地数据库
     * 
     * @param context
     * @param customContent
     */
    public static void saveReceivedMessage(Context context, Map<String, String> customContent, String content, String title) {
        // A null map, or an "xxlb" outside the five handled categories, is dropped before any
        // flag, row or request is written.
        if (!isSupportedMessage(customContent)) {
            return;
        }

        // 标识有未读消息
        UserPreferenceUtils.updateIsHasUnreadMsg2(context, true);

        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        ContentValues cv = new ContentValues();
        String cfv = customContent.get("xxlb");

        cv.put("msg_module", cfv);
        cv.put("msg_type", customContent.get("xxlx"));
        // receive_date holds the save moment in epoch milliseconds, as a string.
        cv.put("receive_date", String.valueOf(new Date().getTime()));
        // Infograph rows store the notification content as title and the JSON "outline" as
        // content; every other category keeps the push title and content as given.
        if ("Infograph".equals(cfv)) {
            cv.put("title", content);
            cv.put("content", customContent.get("outline"));
        } else {
            cv.put("title", title);
            cv.put("content", content);
        }

        // Both read flags of a new row start as the string "0".
        cv.put("isRead", "0");
        cv.put("isReadNet", "0");
        // receiver_id ties the row to the signed-in user and is stored as null when there is no
        // current user.
        cv.put("receiver_id", PushLinkManager.userKey(AppConfig2.currentUser));
        cv.put("module_id", customContent.get("module"));
        cv.put("msg_id", customContent.get("msgID"));
        cv.put("msg_name", customContent.get("yhnc"));
        cv.put("data_id", customContent.get("dataID"));
        cv.put("url", customContent.get("url"));
        if ("weekReport".equals(cfv)) {
            // Week reports pack year, term and week into one column, e.g. xn "n1", xq "2", weekNum
            // "5" gives "n1&2&5".
            cv.put("schoolzone_type", customContent.get("xn") + "&" + customContent.get("xq") + "&" + customContent.get("weekNum"));
        } else {
            cv.put("schoolzone_type", customContent.get("xqdzlx"));
        }
        db.insert("ybg_m_msg", null, cv);

        // 标识新消息所属的模块有未读消息
        UserPreferenceUtils.updateIsShowMsgModuleTypeMsg2(context, cfv, true);

        // 更新消息模块提醒数
        PushLinkManager.sendUpdateBroadcast(context);

        // 发送未读消息已收到的请求
        new MessageRemoteDao(context, null).requestReceived(customContent.get("msgID"), "xinge");
    }

    /**
     * 是否为支持的消息，不支持的消息不做保存处理
     * 
     * @param customContent
     * @return
     */
    private static boolean isSupportedMessage(Map<String, String> customContent) {
        // Matching on "xxlb" is exact and case-sensitive, so "infograph" does not match
        // "Infograph".
        if (customContent != null) {
            String msgKey = customContent.get("xxlb");
            if ("alert".equals(msgKey) || "lamp".equals(msgKey) || "society".equals(msgKey) || "weekReport".equals(msgKey) || "Infograph".equals(msgKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 启动接收推送信息
     * 
     * @param context
     */
    public static void startReceiving(Context context) {
        if (context == null) {
            LogUtils.logWarn(PushLinkManager.class, "method startReceivingMsg()\uff1acontext = null.");
            return;
        }

        // Push starts only for a signed-in user, because this key is the account that XG registers
        // under.
        String userKey = PushLinkManager.userKey(AppConfig2.currentUser);
        if (userKey == null) {
            LogUtils.logWarn(PushLinkManager.class, "method startReceivingMsg()\uff1auserPushId = null.");
            return;
        }

        XgPushHelper.startReceiving(context);
        IPushHelper.startReceiving(context);
    }

    /**
     * 停止接收推送信息
     * 
     * @param context
     */
    public static void stopReceiving(Context context) {
        if (context == null) {
            LogUtils.logWarn(PushLinkManager.class, "method stopReceivingMsg()\uff1acontext = null.");
            return;
        }
        // Stopping does not read AppConfig2.currentUser, so it still unregisters both channels
        // when no user is set.
        XgPushHelper.stopReceiving(context);
        IPushHelper.stopReceiving(context);
    }

    /**
     * Sends the app's update action as a broadcast with no extras; only the action tells what it
     * signals.
     */
    public static void sendUpdateBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.pelnevel.android.lyyd.report.action.UPDATE_PUSH_MSG");
        context.sendBroadcast(intent);
    }

    /**
     * Null only when there is no user; otherwise the joined IDs, e.g. school "10" and user "u7"
     * give "10_u7".
     */
    public static String userKey(UserInfo userInfo) {
        return (userInfo == null ? null : PushLinkManager.joinIds(userInfo.getSchoolId(), userInfo.getUserId()));
    }

    /**
     * String concatenation turns a null ID into the text "null" inside the key.
     */
    public static String joinIds(String schoolId, String userId) {
        return schoolId + "_" + userId;
    }

}
