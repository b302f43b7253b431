/*
 * Starts binding a third-party account on the school server with the token and openId from
 * authorization, and shows a loading dialog that cannot be cancelled.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.module.common.entity.ThirdPartyInfo;

class ThirdPartyBindRunnable implements Runnable {
  final AccountInfoActivity activity;

  final ThirdPartyInfo info;

  ThirdPartyBindRunnable(AccountInfoActivity activity, ThirdPartyInfo info) {
    this.activity = activity;
    this.info = info;
  }

  @Override
  public void run() {
    // Set first so that AccountInfoHandler can read the same token and openId for the Lianyi step
    // once the school bind reports back.
    activity.thirdPartyInfo = info;
    activity.bindPresenter.bindSchoolThirdAccount(info.getThirdParty().getThirdPartyId(), info.getToken(), info.getOpenId());
    LoadingDialogUtil.showLoadingDialog(activity.context, false);
  }
}
