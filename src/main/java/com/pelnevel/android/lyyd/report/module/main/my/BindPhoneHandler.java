/*
 * Turns presenter result codes into screen changes on BindPhoneForModifyPasswordActivity for three
 * steps: checking the verification code, the two save requests, and the SMS-code countdown. The
 * activity's isCounting flag is shared state across messages. Verifying the code resets it, the
 * first save success sets it, and the second save success performs the logout. isSubmitting is
 * checked and set only in the failure cases, so a second failure message does not repeat the
 * logout.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles results for binding a phone and changing the password. Two save requests report back
 * separately, and the user is logged out once both have succeeded, or at the first failure, since
 * the password is already changed by then.
 */
class BindPhoneHandler extends Handler {
  final BindPhoneForModifyPasswordActivity activity;

  BindPhoneHandler(BindPhoneForModifyPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message) {
    switch(message.what) {
      case 8582985:
        // Only the exact string "true" counts as a correct code; null or any other text takes the
        // else branch, which re-enables the confirm button.
        if("true".equals((String)message.obj)) {
          // Reset before both saves are sent, so neither reply can find the flag already set by an
          // earlier attempt.
          activity.isCounting = false;
          activity.bindPhonePresenter.bindSchoolMobile(activity.cellphoneNumber);
          // The two saves go out back to back and may report back in either order; the success
          // cases below do not depend on which one arrives first.
          activity.bindPhonePresenter.bindLianyiMobile(activity.cellphoneNumber);
        } else {
          LoadingDialogUtil.dismiss();
          activity.mConfirmBtnTV.setClickable(true);
          ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.yzm_error));
        }
        break;
      case 8582986:
        // The verification request itself failed; message.obj is shown as the toast text.
        activity.mConfirmBtnTV.setClickable(true);
        LoadingDialogUtil.dismiss();
        ToastUtils.showMsgIfTopActivity(activity.context, (String)message.obj);
        break;
      case 74894:
      case 74896:
        // Both save requests must report back before the user is logged out
        if(activity.isCounting) {
          // The number is kept at the front of the cached list. For example, [A, B] with B becomes
          // [B, A], [A] with C becomes [C, A], and a null list becomes [C].
          List<String> cellphoneList = AppConfig2.currentUser.getCellphoneList();
          AppConfig2.currentUser.setBindCellphone(activity.cellphoneNumber);
          if(cellphoneList == null) {
            ArrayList newList = new ArrayList();
            newList.add(activity.cellphoneNumber);
            AppConfig2.currentUser.setCellphoneList(newList);
          } else if(cellphoneList.contains(activity.cellphoneNumber)) {
            cellphoneList.remove(activity.cellphoneNumber);
            cellphoneList.add(0, activity.cellphoneNumber);
          } else {
            cellphoneList.add(0, activity.cellphoneNumber);
          }

          LoadingDialogUtil.dismiss();
          activity.mConfirmBtnTV.setClickable(true);
          ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.modifypassword_success));
          // The cached user is updated before logout is called.
          YBGApplication.getApplication().logout("你的密码已修改，请重新登录");
          activity.sendBroadcast(new Intent("com.pelnevel.android.lyyd.report.action.desk.widget.UPDATE_DATA"));
        } else {
          activity.isCounting = true;
        }
        break;
      case 74895:
      case 74897:
        // The first failure logs the user out and cancels the other pending request; the flag then
        // blocks a later failure from running this block again.
        if(!activity.isSubmitting) {
          LoadingDialogUtil.dismiss();
          activity.mConfirmBtnTV.setClickable(true);
          activity.bindPhonePresenter.cancelAll();
          ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.modifypassword_success));
          YBGApplication.getApplication().logout("你的密码已修改，请重新登录");
          activity.sendBroadcast(new Intent("com.pelnevel.android.lyyd.report.action.desk.widget.UPDATE_DATA"));
          activity.isSubmitting = true;
        }
        break;
      case 496:
        LoadingDialogUtil.dismiss();
        // The code request succeeded, so the button turns grey and the countdown starts.
        activity.mGetVerificationCodeBtnTV.setBackgroundResource(R.drawable.round_shape_normal_round_coner_grey_bg);
        // Any earlier timer is cancelled first so that two timers never drive the same button.
        if(activity.countDownTimer != null) {
          activity.countDownTimer.cancel();
        }

        // The timer runs for 60000 ms with 1000 ms ticks, so it ticks 60 times.
        activity.countDownTimer = activity.new VerificationCountDownTimer(60000L, 1000L);
        activity.countDownTimer.start();
        break;
      case 497:
        // The code request failed, so the button is made tappable again and the server's text is
        // shown.
        activity.mGetVerificationCodeBtnTV.setClickable(true);
        ToastUtils.showMsgIfTopActivity(activity.context, (String)message.obj);
        LoadingDialogUtil.dismiss();
        break;
    }

    super.handleMessage(message);
  }
}
