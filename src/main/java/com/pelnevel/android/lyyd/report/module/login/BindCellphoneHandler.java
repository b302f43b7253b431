/*
 * Reacts to the results of the phone-binding steps of the bind-cellphone screen. A verification
 * code reply either starts a fresh 60-second countdown or re-enables the code button and shows the
 * error. Code 156746 fires two bind requests, and the isSending flag joins their two success
 * replies, so the user is updated and the next screen opened only after both have arrived. Any
 * bind failure re-enables the next-step button and shows the message.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

class BindCellphoneHandler extends Handler {
    final BindCellphoneActivity activity;

    BindCellphoneHandler(BindCellphoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 496:
                LoadingDialogUtil.dismiss();
                activity.mGetVerificationCodeBtnTV.setBackgroundResource(R.drawable.round_shape_normal_round_coner_grey_bg);
                // Cancels any running countdown first, so two timers never drive the button at
                // once.
                if (activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                }
                // 60 * 1000 ms in total with a 1000 ms tick gives a 60-second countdown that steps
                // once per second.
                activity.countDownTimer = activity.new VerificationCodeTimer(60 * 1000, 1000);
                activity.countDownTimer.start();
                break;
            case 497:
                activity.mGetVerificationCodeBtnTV.setClickable(true);
                ToastUtils.showMsgIfTopActivity(activity.context, (String) msg.obj);
                LoadingDialogUtil.dismiss();
                break;
            case 74894:
            case 74896:
                // The first of the two success replies only flips isSending to true. The second
                // finds it true and does the work, so the steps below run once per pair of
                // replies.
                if (activity.isSending) {
                    List<String> cellphoneList = AppConfig2.currentUser.getCellphoneList();
                    AppConfig2.currentUser.setBindCellphone(activity.pendingCellphone);
                    // Keeps the pending number first in the list with no duplicates. A null list
                    // becomes [pending]. [A, B] with pending B becomes [B, A]. [A, B] with pending
                    // C becomes [C, A, B].
                    if (cellphoneList == null) {
                        cellphoneList = new ArrayList<String>();
                        cellphoneList.add(activity.pendingCellphone);
                        AppConfig2.currentUser.setCellphoneList(cellphoneList);
                    } else if (cellphoneList.contains(activity.pendingCellphone)) {
                        cellphoneList.remove(activity.pendingCellphone);
                        cellphoneList.add(0, activity.pendingCellphone);
                    } else {
                        cellphoneList.add(0, activity.pendingCellphone);
                    }
                    // The first matching branch wins. A replace request returns the number to the
                    // caller under "cellphone". Otherwise the first unmet requirement picks the
                    // next screen, third-party binding before base user info. A user with neither
                    // goes to the main screen with all other activities finished.
                    if (activity.isReplace) {
                        Intent intent = new Intent();
                        intent.putExtra("cellphone", activity.pendingCellphone);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } else if (CommonUtil.isNotBoundThirdParty()) {
                        activity.launchActivityFromRight(BindThirdPartyActivity.class);
                        // 未完善用户资料
                    } else if (CommonUtil.isNeedSetUserInfo()) {
                        activity.launchActivityFromRight(FillBaseUserInfoActivity.class);
                    } else {
                        // 更新用户信息
                        UserPreferenceUtils.updateCurUserInfo2(activity.context, AppConfig2.currentUser);
                        activity.launchActivity(MainActivity.class);
                        YBGApplication.getApplication().finishAllActivities();
                    }
                    LoadingDialogUtil.dismiss();
                    activity.mNextStepBtnTV.setClickable(true);
                } else {
                    activity.isSending = true;
                }
                break;
            case 74895:
            case 74897:
                // If either of the two bind calls fails, the attempt ends here: the helper's
                // requests are cancelled and the next-step button becomes clickable again.
                activity.apiHelper.cancelAll();
                activity.mNextStepBtnTV.setClickable(true);
                LoadingDialogUtil.dismiss();
                ToastUtils.showMsgIfTopActivity(activity.context, (String) msg.obj);
                break;
            case 156746:
                // Resets the join flag before the two bind calls go out, so their success replies
                // are counted from zero.
                activity.isSending = false;
                activity.apiHelper.bindSchoolMobile(activity.pendingCellphone);
                activity.apiHelper.bindLianyiMobile(activity.pendingCellphone);
                break;
            case 156747:
                activity.mNextStepBtnTV.setClickable(true);
                LoadingDialogUtil.dismiss();
                ToastUtils.showMsgIfTopActivity(activity.context, (String) msg.obj);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
