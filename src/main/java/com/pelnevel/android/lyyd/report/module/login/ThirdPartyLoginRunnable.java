/*
 * Runnable that carries a ThirdPartyInfo to LoginActivity. When run, it calls
 * loginPresenter.loginByThirdParty(info) first, then shows a loading dialog on the activity's
 * context with the flag false.
 */
package com.pelnevel.android.lyyd.report.module.login;

import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.module.common.entity.ThirdPartyInfo;

class ThirdPartyLoginRunnable implements Runnable {
  final LoginActivity activity;
  final ThirdPartyInfo info;

  ThirdPartyLoginRunnable(LoginActivity activity, ThirdPartyInfo info) {

    this.activity = activity;
    this.info = info;
  }

  @Override public void run() {
    activity.loginPresenter.loginByThirdParty(info);
    LoadingDialogUtil.showLoadingDialog(activity.context, false);
  }
}
