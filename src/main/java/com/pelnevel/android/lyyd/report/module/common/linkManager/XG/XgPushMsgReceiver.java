/*
 * Receives XG push events and hands the useful ones to PushLinkManager. A shown notification has
 * its custom-content JSON turned into a string map and saved locally; a clicked one is parsed the
 * same way and marked read. Registration and unregistration results are only logged, with the
 * error code on failure. Handlers that act return early when the context, or the message where
 * there is one, is null.
 */
package com.pelnevel.android.lyyd.report.module.common.linkManager.XG;

import android.content.Context;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.linkManager.PushLinkManager;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信鸽消息接收者
 */
public class XgPushMsgReceiver extends XGPushBaseReceiver {

    /**
     * 反注册的回调接口
     * 
     * @param errorCode
     *            标识反注册成功或失败错误码，若成功返回0，否则非0。
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // A success logs a fixed line; only a failure builds text carrying the error code, which
        // is logged as a warning.
        if (errorCode == 0) {
            LogUtils.logInfo(getClass(), "unregist push message service SUCCESS.");
        } else {
            text = "unregist push message service FAIL, errorCode = " + errorCode;
            LogUtils.logWarn(getClass(), text);
        }
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }

        // Action type 0 is the only branch that does any work; every other action type leaves the
        // method with no effect.
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击

            // 处理跳转信息
            String customContent = message.getCustomContent();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(customContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only custom content that parsed as JSON is handed on; handleClickedMessage needs the
            // map.
            if (jsonObject != null) {
                // The click path needs a parsed object, so malformed custom content is logged and
                // the click is ignored.
                PushLinkManager.handleClickedMessage(context, toMap(jsonObject));
            }

        } else if (message.getActionType() == 2L) {
            // 通知被清除
        }
    }

    /**
     * 收到通知的回调
     * 
     * @param context
     *            上下文
     * @param message
     *            收到的推送消息
     */
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
        if (context == null || message == null) {
            return;
        }
        // 通知在通知栏展示，保存消息内容

        String customContent = message.getCustomContent();
        JSONObject jsonObject = null;
        try {
            // Malformed custom content leaves jsonObject null, toMap then returns null, and
            // saveReceivedMessage drops the message because it treats a null map as unsupported.
            jsonObject = new JSONObject(customContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (customContent != null) {
            // The saved content and title come from the shown notification itself, not from the
            // JSON.
            PushLinkManager.saveReceivedMessage(context, toMap(jsonObject), message.getContent(), message.getTitle());
        }
    }

    /**
     * 将自定义内容的 JSON 转为键值表
     */
    private static Map<String, String> toMap(JSONObject jsonObject) {
        // Null in gives null out, which saveReceivedMessage treats as an unsupported message.
        if (jsonObject == null) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns every value into text, so numbers and nested objects become their
            // JSON string form, e.g. {"msgID":7} maps msgID to "7".
            map.put(key, jsonObject.optString(key));
        }
        return map;
    }

    /**
     * 注册的回调
     * 
     * @param errorCode
     *            标识注册成功或失败错误码，若成功返回0，否则非0
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            // Both outcomes log the account reported in the registration result, so failures can
            // be matched to a user.
            text = "user:" + message.getAccount() + " regist push message service SUCCESS.";
            LogUtils.logInfo(getClass(), text);
        } else {
            text = "user:" + message.getAccount() + " regist push message service FAIL, errorCode = " + errorCode;
            LogUtils.logWarn(getClass(), text);
        }
    }

    /**
     * 消息接收的回调
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        if (context == null || message == null) {
            return;
        }
        if (!TextUtils.isEmpty(message.getCustomContent())) {
        }
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
    }
}
