/*
 * Handles login results for the school web login screen, like the account login handler but
 * without the session-key check. A success, possibly after flagging the activity for refresh,
 * replaces the third-party info and routes the user to the next setup step or the main screen.
 * Code 797943 stores the given third-party info and opens account binding. Both password errors
 * reload the login page and count a login_error event, and one also opens a dialog that reports QQ
 * and phone through SchoolLoginBindCallback.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.entity.ThirdPartyInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.login.dialog.PasswordErrorDialog;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;

class SchoolLoginHandler extends Handler {
    final SchoolLoginActivity activity;

    SchoolLoginHandler(SchoolLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Only codes 797942, 9794943 and 9794942 clear this, so only they show the error toast
        // below.
        boolean isSuccess = true;
        // 登录成功后根据情况要跳转不同的页面
        switch (message.what) {
            case 9794941:
                activity.needRefresh = true;
                // 之后按登录成功继续处理
            case 797941:
                if (message.obj instanceof ThirdPartyInfo) {
                    AppConfig2.currentUser.setThirdPartyInfo((ThirdPartyInfo) message.obj);
                } else {
                    AppConfig2.currentUser.setThirdPartyInfo(null);
                }
                // User type "3" only checks base user info. Other types go through the
                // first-login, third-party and base-info checks in that order.
                if ("3".equals(AppConfig2.currentUser.getUserType())) {
                    // 未完善用户资料
                    if (CommonUtil.isNeedSetUserInfo()) {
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
                break;
            case 797942:
                isSuccess = false;
                break;
            case 797943:
                // For this code obj must be a ThirdPartyInfo.
                AppConfig2.currentUser.setThirdPartyInfo((ThirdPartyInfo) message.obj);
                activity.launchActivityFromRight(BindYBGAccountActivity.class);
                break;
            case 9794943:
                // With no context the method returns before the toast and the dismiss.
                if (activity.context != null) {
                    // 弹出绑定框
                    new PasswordErrorDialog(activity.context,
                            new SchoolLoginBindCallback(this))
                            .show();
                    // Puts the web view back on the login page after the password error.
                    activity.mWebView.loadUrl(SchoolUrls.getLoginUrl());
                    isSuccess = false;
                    StatisticAnalysisUtil.countKeyEvent2(activity.context, "login_error");
                } else {
                    return;
                }
                break;
            case 9794942:
                activity.mWebView.loadUrl(SchoolUrls.getLoginUrl());
                isSuccess = false;
                StatisticAnalysisUtil.countKeyEvent2(activity.context, "login_error");
                break;
            default:
                break;
        }
        if (!isSuccess) {
            // obj must be a String here. If it is null or empty, the generic network or service
            // error text is shown instead.
            ToastUtils.showMsgIfTopActivity(activity.context,
                    TextUtils.isEmpty((String) message.obj) ?
                            activity.getString(R.string.network_or_service_error)
                            : (String) message.obj);
        }
        LoadingDialogUtil.dismiss();
        super.handleMessage(message);
    }
}
