/*
 * Turns presenter results into screen changes on ModifyPasswordActivity. The "true" result logs
 * the user out with a notice and broadcasts a desk-widget refresh. Other results re-enable the
 * right button, show a toast and, when the code request succeeds, restart the 60-second resend
 * countdown. Every case except a successful code request frees the confirm or code button again.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.YBGApplication;

class ModifyPasswordHandler extends Handler {
  final ModifyPasswordActivity activity;

  ModifyPasswordHandler(ModifyPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message) {
    switch(message.what) {
      case 8582985:
        // Only the exact string "true" counts as success; null or any other text shows the
        // wrong-code toast.
        if("true".equals((String)message.obj)) {
          LoadingDialogUtil.dismiss();
          activity.mConfirmBtnTV.setClickable(true);
          ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.modifypassword_success));
          // Logout comes after the toast and before the widget broadcast.
          YBGApplication.getApplication().logout("你的密码已修改，请重新登录");
          activity.sendBroadcast(new Intent("com.pelnevel.android.lyyd.report.action.desk.widget.UPDATE_DATA"));
        } else {
          LoadingDialogUtil.dismiss();
          activity.mConfirmBtnTV.setClickable(true);
          ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.yzm_error));
        }
        break;
      case 8582986:
        LoadingDialogUtil.dismiss();
        activity.mConfirmBtnTV.setClickable(true);
        // message.obj must be a String here, or the cast throws.
        ToastUtils.showMsgIfTopActivity(activity.context, (String)message.obj);
        break;
      case 496:
        LoadingDialogUtil.dismiss();
        // The code request succeeded, so the button turns grey and any running timer is replaced
        // by a new one of 60000 ms with 1000 ms ticks.
        activity.bind_cellphone_tv_get_verification_code_btn.setBackgroundResource(R.drawable.round_shape_normal_round_coner_grey_bg);
        if(activity.countDownTimer != null) {
          activity.countDownTimer.cancel();
        }

        activity.countDownTimer = activity.new VerificationCountDownTimer(60000L, 1000L);
        activity.countDownTimer.start();
        break;
      case 497:
        // The code request failed, so the button is made tappable again.
        activity.bind_cellphone_tv_get_verification_code_btn.setClickable(true);
        ToastUtils.showMsgIfTopActivity(activity.context, (String)message.obj);
        LoadingDialogUtil.dismiss();
        break;
    }

    super.handleMessage(message);
  }
}
