/*
 * When run, starts a school third-party bind for info: it stores info on the activity, sends its
 * id, token and openId through apiHelper and shows the loading dialog.
 */
package com.pelnevel.android.lyyd.report.module.login;

import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.module.common.entity.ThirdPartyInfo;

class ThirdPartyLoginRunnable2 implements Runnable {
  final BindThirdPartyActivity activity;

  final ThirdPartyInfo info;

  ThirdPartyLoginRunnable2(BindThirdPartyActivity activity, ThirdPartyInfo info) {
    this.activity = activity;
    this.info = info;
  }

  @Override
  public void run() {
    // Set first so ThirdPartyLoginHandler finds it when results arrive.
    activity.thirdPartyInfo = info;
    activity.apiHelper.bindSchoolThirdAccount(info.getThirdParty().getThirdPartyId(),info.getToken(),info.getOpenId());
    LoadingDialogUtil.showLoadingDialog(activity.context, false);
  }
}
