/*
 * Builds a plain-text ACTION_SEND intent from a title, text, link and optional image Uri and shows
 * it in the system chooser. It tells a DialogCallback whether the chooser could be opened.
 * authorizeThirdParty2 asks SignInService for an account by the enum's string ID. It turns the
 * returned array into a ThirdPartyInfo, or reports an error when it gets null.
 */
package com.pelnevel.android.lyyd.report.module.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.callback.DialogCallback;
import com.pelnevel.android.lyyd.report.module.common.callback.ThirdPartyCallback;
import com.pelnevel.android.lyyd.report.module.common.entity.ThirdPartyInfo;

import stub.signin.SignInService;

/**
 * 分享与第三方(QQ、微信)授权
 * <p>
 * 分享走系统的分享界面(ACTION_SEND)，由用户选择要分享到的应用。
 * QQ、微信的登录授权由 SignInService(stubs/java) 代替：默认拒绝，以 onError 回复。
 */
public class ShareUtil {

    /**
     * 第三方账号类型
     */
    public enum ThirdParty {
        /**
         * Only the string IDs leave this enum through getThirdPartyId; the constants' order is not
         * used.
         */
        QQ("1"), Wechat("2");

        private final String thirdPartyId;

        ThirdParty(String thirdPartyId) {
            this.thirdPartyId = thirdPartyId;
        }

        /**
         * 提交给服务器的第三方类型
         */
        public String getThirdPartyId() {
            return thirdPartyId;
        }
    }

    /**
     * 打开分享界面，分享标题、内容和链接
     *
     * @param callback 打开了分享界面时 onConfirm，打不开时 onCancel，可为 null
     * @param tag      分享来源(页面名)，记入日志
     */
    public static void showShareWindow2(Context context, String title, String text, String url, DialogCallback callback, String tag) {
        // Passes a null imageUrl, so no EXTRA_STREAM is attached.
        showShareWindowWithImage(context, title, text, url, null, callback, tag);
    }

    /**
     * 同 showShareWindow2；imageUrl 是分享卡片的缩略图，作为附带的图片(EXTRA_STREAM)交给分享的应用，可为 null
     */
    public static void showShareWindowWithImage(Context context, String title, String text, String url, String imageUrl, DialogCallback callback, String tag) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject is set even when the title is null or empty; the body below holds only the
        // non-empty parts.
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            content.append(title);
        }
        if (!TextUtils.isEmpty(text)) {
            // Parts are joined by newlines with none at the start or end; for example, title "T",
            // empty text and url "U" give "T\nU".
            content.append(content.length() > 0 ? "\n" : "").append(text);
        }
        if (!TextUtils.isEmpty(url)) {
            content.append(content.length() > 0 ? "\n" : "").append(url);
        }
        intent.putExtra(Intent.EXTRA_TEXT, content.toString());
        if (!TextUtils.isEmpty(imageUrl)) {
            // Uri.parse does no checking, and the intent type stays text/plain even with an image
            // attached.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
        }
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share_to_friends));
        if (!(context instanceof Activity)) {
            // A context that is not an activity needs NEW_TASK to start the chooser.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        LogUtils.logInfo(ShareUtil.class, "share from " + tag + ": " + url);
        try {
            context.startActivity(chooser);
            // onConfirm means only that the chooser opened, because startActivity returns before
            // the user picks anything.
            if (callback != null) {
                callback.onConfirm();
            }
        } catch (ActivityNotFoundException e) {
            // Reached when no app can handle the intent; the toast is shown before onCancel is
            // called.
            ToastUtils.showMsg(context, context.getString(R.string.share_error_please_try_again));
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    /**
     * 请求第三方授权(登录或绑定用)。QQ、微信的授权服务由 SignInService 代替，未登录账号时以 onError 回复
     */
    public static void authorizeThirdParty2(Context context, ThirdParty thirdParty, ThirdPartyCallback callback) {
        String[] account = SignInService.authorize(thirdParty.getThirdPartyId());
        if (account == null) {
            // Logged whether or not there is a callback to tell.
            LogUtils.logWarn(ShareUtil.class, "authorize " + thirdParty + ": sign-in service not available");
            if (callback != null) {
                callback.onError(context.getString(R.string.third_party_authorize_unavailable));
            }
        } else if (callback != null) {
            // Runs only with a callback, so without one a returned account is fetched and then
            // dropped.
            ThirdPartyInfo info = new ThirdPartyInfo();
            info.setThirdParty(thirdParty);
            // The array is read by position as openId, token and nickname, so it must hold at
            // least three entries.
            info.setOpenId(account[0]);
            info.setToken(account[1]);
            info.setNickname(account[2]);
            callback.onThirdPartyInfo(info);
        }
    }
}
