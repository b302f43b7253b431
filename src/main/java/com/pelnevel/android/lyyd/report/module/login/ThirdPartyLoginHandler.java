/*
 * Reacts to bind results posted to it for BindThirdPartyActivity: 68 starts bindLianyiThirdAccount
 * with the same third-party details, 70 records the binding locally and finishes with
 * thirdPartyInfo, and 69 and 71 toast an error. Cases 68 and 70 read activity.thirdPartyInfo, so
 * it must be set, as ThirdPartyLoginRunnable2 does, before those messages arrive.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;

class ThirdPartyLoginHandler extends Handler {
  final BindThirdPartyActivity activity;

  ThirdPartyLoginHandler(BindThirdPartyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 70:
        activity.updateLocalBindState2(activity.thirdPartyInfo.getThirdParty(), true);
        activity.finishBinding(activity.thirdPartyInfo);
        activity.isBinding = false;
        LoadingDialogUtil.dismiss();
        break;
      case 71:
      case 69:
        // Clears the same flag and dialog as case 70, so both outcomes end the attempt.
        activity.isBinding = false;
        LoadingDialogUtil.dismiss();
        // A null obj toasts the network_or_service_error string instead.
        if (msg.obj != null) {
          ToastUtils.showMsgIfTopActivity(activity.context, (String) msg.obj);
        } else {
          ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
        }
        break;
      case 68:
        activity.apiHelper.bindLianyiThirdAccount(activity.thirdPartyInfo.getThirdParty().getThirdPartyId(),activity.thirdPartyInfo.getToken(),activity.thirdPartyInfo.getOpenId());
        break;
      default:
        break;
    }
    super.handleMessage(msg);
  }
}
