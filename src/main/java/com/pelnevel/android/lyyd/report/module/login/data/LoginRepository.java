/*
 * Builds user requests through UserRequestFactory and hands each one to the HttpRequester base,
 * together with a callback that reports back through the handler given to the constructor.
 * Password login and third-party login both end in parseUserInfo, which copies the server's map
 * onto the single shared AppConfig2.currentUser. Profile binding uses a listener that ignores its
 * results, so only the two logins ever answer the caller.
 */
package com.pelnevel.android.lyyd.report.module.login.data;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.entity.ThirdPartyInfo;
import com.pelnevel.android.lyyd.report.module.common.user.CurrentUserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;

import java.util.Map;

/**
 * Sends login, third-party login and profile-binding requests, and turns the server's user map
 * into the shared AppConfig2.currentUser. Results go back to the caller through the Handler passed
 * in here.
 */
public class LoginRepository extends HttpRequester {
    /**
     * Request builder, created once per repository and used for every request it sends.
     */
    private UserRequestFactory api;

    public LoginRepository(Context context, Handler hander) {
        // The callbacks created below post their results to owner.handler, so the handler given
        // here is where every login result lands.
        super(context, hander);
        api = new UserRequestFactory();
    }

    /**
     * 解析用户信息
     */
    CurrentUserInfo parseUserInfo(Map<String, Object> detail) {
        // This does not build a new object. It fills the global AppConfig2.currentUser in place, so
        // every caller sees the same instance afterwards.
        CurrentUserInfo user = AppConfig2.currentUser;
        // A null map leaves the shared user untouched and still returns it.
        if (detail != null) {
            String userType = JsonUtils.getMapString(detail, "userType");
            user.setUserType(userType);
            // Each plain field below is overwritten on every parse, even with whatever
            // getMapString returns for a missing key.
            user.setUserId(JsonUtils.getMapString(detail, "userID"));
            user.setMale(CommonUtil.isNotFemale(JsonUtils.getMapString(detail, "xb")));

            // The one session_key value is stored under both session-key setters below.
            String schoolSessionKey = JsonUtils.getMapString(detail, "session_key");
            user.setSchoolSessionKey(schoolSessionKey);
            user.setLianyiSessionKey(schoolSessionKey);
            user.setName(JsonUtils.getMapString(detail, "xm"));
            user.setSchoolId(JsonUtils.getMapString(detail, "xxdm"));
            user.setNickname(JsonUtils.getMapString(detail, "nc"));
            // Avatar and cover go through ImageHelper.buildImageUrl instead of being stored as the
            // raw tx and xcfm values.
            user.setAvatar(ImageHelper.buildImageUrl(JsonUtils.getMapString(detail, "tx")));
            user.setCover(ImageHelper.buildImageUrl(JsonUtils.getMapString(detail, "xcfm")));
            user.setWeakPassTip(JsonUtils.getMapString(detail, "weakPassTip"));
            user.setPasswAlterTip(JsonUtils.getMapString(detail, "passwAlterTip"));
            user.setUseridencode(JsonUtils.getMapString(detail, "useridencode"));

            // 是否可以跳过绑定手机
            if ("true".equals(JsonUtils.getMapString(detail, "xstg")))
                user.setIsCanSkipBindCellphone(true);
            else user.setIsCanSkipBindCellphone(false);

            // 绑定的手机号码
            String bindCellphone = JsonUtils.getMapString(detail, "bdsjh");
            user.setBindCellphone(bindCellphone);
            // user and AppConfig2.currentUser are the same object, so this second set has no
            // further effect.
            AppConfig2.currentUser.setBindCellphone(bindCellphone);
            // 绑定qq
            if ("1".equals(JsonUtils.getMapString(detail, "bdqq")))
                user.setBindQQ(true);
            else user.setBindQQ(false);
            // 绑定微信
            if ("1".equals(JsonUtils.getMapString(detail, "bdwx")))
                user.setBindWechat(true);
            else user.setBindWechat(false);
            // 是否首次登录
            if ("1".equals(JsonUtils.getMapString(detail, "sfscdl")))
                user.setFirstLogin(true);
            else user.setFirstLogin(false);
            // 是否需要完善资料
            if ("0".equals(JsonUtils.getMapString(detail, "zlxgzt")))
                user.setNeedSetUserInfo(true);
            else user.setNeedSetUserInfo(false);

            // 院系部门
            if ("1".equals(userType)) {
                // Where the department comes from depends on userType. Type 1 takes bjmc.
                user.setDepartment(JsonUtils.getMapString(detail, "bjmc"));
            } else if ("2".equals(userType)) {
                // Type 2 prefers ejbmmc and falls back to yjbmmc when that is null or empty. For
                // example, ejbmmc "" with yjbmmc "X" gives department "X".
                String dept = JsonUtils.getMapString(detail, "ejbmmc");
                if (TextUtils.isEmpty(dept)) dept = JsonUtils.getMapString(detail, "yjbmmc");
                user.setDepartment(dept);
            } else if ("3".equals(userType)) {
                // Type 3 reuses xm, the same value stored as the name. Any other type leaves
                // department as it was, which on this reused object may still hold an earlier
                // parse's value.
                user.setDepartment(JsonUtils.getMapString(detail, "xm"));
            }
            //是否有管理权限
            if ("1".equals(JsonUtils.getMapString(detail, "group_admin")))
                user.setIsAdministrator(true);
            else user.setIsAdministrator(false);
        }
        return user;
    }

    /**
     * 第三方账户登录
     */
    public void loginByThirdParty(ThirdPartyInfo thirdParty) {
        // With a null argument no request is sent and no callback runs, so the handler gets no
        // message; only a warning is logged.
        if (thirdParty != null) {
            // The request carries the token, the open id and the platform's id, all taken from the
            // ThirdPartyInfo. The callback keeps that same info so it can send it back.
            HttpRequest request = api.buildTokenLoginRequest(thirdParty.getToken(), thirdParty.getOpenId(),
                    thirdParty.getThirdParty().getThirdPartyId());
            requestMap(request, new ThirdPartyLoginCallback(this, thirdParty));
        } else {
            LogUtils.logWarn(getClass(), "method loginByThirdPartyAccount()：thirdParty = null.");
        }
    }

    /**
     * 用户登录
     *
     * @param userId   用户ID
     * @param password 密码
     */
    @SuppressWarnings("unchecked")
    public void login(String userId, String password) {
        HttpRequest request = api.buildLoginRequest(userId, password);
        // The outcome reaches the handler through LoginCallback, after parseUserInfo has run on
        // success.
        requestMap(request, new LoginCallback(this));
    }


    /**
     * 保存手机号码认证绑定学生信息
     */
    public void savePersonInfo(String userId, String schoolId, String qq, String phoneNumber, String type) {
        // This request goes through requestMessage rather than requestMap. Its EmptyLoginListener
        // drops failures and warnings, so the caller never hears back.
        HttpRequest request = api.buildSavePersonInfoRequest(userId, schoolId, qq, phoneNumber, type);
        requestMessage(request, new EmptyLoginListener(this));
    }


}
