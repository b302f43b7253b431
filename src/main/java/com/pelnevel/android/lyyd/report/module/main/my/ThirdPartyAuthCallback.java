package com.pelnevel.android.lyyd.report.module.main.my;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.module.common.entity.ThirdPartyInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil;

/**
 * Runs when the user confirms the unbind and starts it on the school server for that platform;
 * AccountInfoHandler then unbinds it on the Lianyi server.
 */
class ThirdPartyAuthCallback implements CompletionListener {
  final AccountInfoActivity activity;

  final ShareUtil.ThirdParty party;

  ThirdPartyAuthCallback(AccountInfoActivity activity, ShareUtil.ThirdParty party) {
    this.activity = activity;
    this.party = party;
  }

  @Override
  public void onCompleted() {
    // Set before the request is sent; every result case in AccountInfoHandler clears it again.
    activity.isBindingInProgress = true;
    // A fresh info object holds only the platform, so any token or openId from an earlier attempt
    // is dropped.
    ThirdPartyInfo thirdPartyInfo = new ThirdPartyInfo();
    thirdPartyInfo.setThirdParty(party);
    activity.thirdPartyInfo = thirdPartyInfo;
    activity.bindPresenter.unbindSchoolThirdAccount(party.getThirdPartyId());
    LoadingDialogUtil.showLoadingDialog(activity.context, false);
  }
}
