/*
 * Turns login results posted to the login screen into navigation and feedback. A success, possibly
 * after saving the typed user id, counts only when the user id and both session keys are set. The
 * stored third-party info is then replaced, and the user is routed to the first unfinished setup
 * step or the main screen. Failures reset loginBusy and toast the reason, and a password error
 * also opens a dialog whose input goes to the login presenter. Two codes load or clear the logo.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.com.obvetra.android.sdk.ObveTraManager;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.entity.ThirdPartyInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.login.model.PictureInfo;
import com.pelnevel.android.lyyd.report.module.login.dialog.PasswordErrorDialog;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;

class LoginActivityHandler extends Handler {
    final LoginActivity activity;

    LoginActivityHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // 登录成功后根据情况要跳转不同的页面
        switch (message.what) {
            // Falls through into the plain success case after saving the typed, trimmed user id as
            // the last login.
            case 9794941:
                // 更新用户名到本地
                UserPreferenceUtils.updateLastLoginUserId2(activity.context,
                        activity.mInputUserIdET.getText().toString().trim());
                // 之后按登录成功继续处理
            case 797941:
                // If any one of the three values is null or empty, the whole login fails: the user
                // info is cleared and the login_fail text is shown instead of navigating.
                if (TextUtils.isEmpty(AppConfig2.currentUser.getUserId())
                        || TextUtils.isEmpty(AppConfig2.currentUser.getLianyiSessionKey())
                        || TextUtils.isEmpty(AppConfig2.currentUser.getSchoolSessionKey())) {
                    activity.loginBusy = false;
                    AppConfig2.currentUser.clearUserInfo();
                    ToastUtils.showMsgIfTopActivity(activity.context, activity.context.getString(R.string.login_fail));
                } else {
                    // A success without a ThirdPartyInfo object clears any third-party info left
                    // from before.
                    if (message.obj instanceof ThirdPartyInfo) {
                        AppConfig2.currentUser.setThirdPartyInfo((ThirdPartyInfo) message.obj);
                    } else {
                        AppConfig2.currentUser.setThirdPartyInfo(null);
                    }
                    // User type "3" skips the first-login phone binding step. Other types are
                    // checked for first login, then third-party binding, then base info, in that
                    // order.
                    if ("3".equals(AppConfig2.currentUser.getUserType())) {
                        if (CommonUtil.isNotBoundThirdParty()) {
                            activity.launchActivityFromRight(BindThirdPartyActivity.class);
                        } else if (CommonUtil.isNeedSetUserInfo()) {
                            activity.launchActivityFromRight(FillBaseUserInfoActivity.class);
                        } else {
                            // 更新用户信息
                            UserPreferenceUtils.updateCurUserInfo2(activity.context, AppConfig2.currentUser);
                            activity.launchActivity(MainActivity.class);
                            activity.finishActivity(false);
                        }
                    } else {
                        // 首次登陆
                        if (CommonUtil.isFirstLogin()) {
                            activity.launchActivityFromRight(BindCellphoneActivity.class);
                            // 未绑定第三方账号
                        } else if (CommonUtil.isNotBoundThirdParty()) {
                            activity.launchActivityFromRight(BindThirdPartyActivity.class);
                            // 未完善用户资料
                        } else if (CommonUtil.isNeedSetUserInfo()) {
                            activity.launchActivityFromRight(FillBaseUserInfoActivity.class);
                        } else {
                            // 更新用户信息
                            UserPreferenceUtils.updateCurUserInfo2(activity.context, AppConfig2.currentUser);
                            activity.launchActivity(MainActivity.class);
                            activity.finishActivity(false);
                        }
                    }
                    // 停止推送服务
                    ObveTraManager.stopService(activity.context, true);
                    activity.loginBusy = false;
                }
                break;
            case 797943:
                // For this code the object must be a ThirdPartyInfo; the user is then sent to bind
                // an account to it.
                AppConfig2.currentUser.setThirdPartyInfo((ThirdPartyInfo) message.obj);
                activity.launchActivityFromRight(BindYBGAccountActivity.class);
                activity.loginBusy = false;
                break;
            case 797942:
                activity.loginBusy = false;
                ToastUtils.showMsgIfTopActivity(activity.context, (String) message.obj);
                break;
            case 9794943:
                // Without a context the handler returns at once. This skips the loading-dialog
                // dismiss and leaves loginBusy unchanged.
                if (activity.context != null) {
                    // 弹出绑定框
                    new PasswordErrorDialog(activity.context, new LoginBindCallback(this))
                            .show();
                    StatisticAnalysisUtil.countKeyEvent2(activity.context, "login_error");
                    activity.loginBusy = false;
                    ToastUtils.showMsgIfTopActivity(activity.context, (String) message.obj);
                } else {
                    return;
                }
                break;
            case 9794942:
                StatisticAnalysisUtil.countKeyEvent2(activity.context, "login_error");
                activity.loginBusy = false;
                ToastUtils.showMsgIfTopActivity(activity.context, (String) message.obj);
                break;
            case 9794944:
                // When allowBackPress is set, no toast is shown. Instead the page is readjusted
                // 800 ms later and the flag is cleared; otherwise the message is shown.
                if (activity.allowBackPress) {
                    activity.handler.postDelayed(new DelayedResetRunnable(this), 800);
                } else {
                    ToastUtils.showMsgIfTopActivity(activity.context, (String) message.obj);
                }
                activity.loginBusy = false;
                break;
            case 156797:
                // A null object falls back to displaying an empty URL with the same logo options,
                // as the failure code 156798 does.
                if (message.obj != null) {
                    ImageHelper.displayImage(((PictureInfo) message.obj).getPicture(),
                            activity.mLoginLogo, activity.logoOptions);
                } else {
                    ImageHelper.displayImage("", activity.mLoginLogo, activity.logoOptions);
                }
                break;
            case 156798:
                ImageHelper.displayImage("", activity.mLoginLogo, activity.logoOptions);
                break;
            default:
                break;
        }
        // Reached by every code, so the loading dialog is dismissed after each result except the
        // early return above.
        LoadingDialogUtil.dismiss();
        super.handleMessage(message);
    }
}
