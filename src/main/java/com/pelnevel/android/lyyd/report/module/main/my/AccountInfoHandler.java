package com.pelnevel.android.lyyd.report.module.main.my;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;

/**
 * Dispatches bind and unbind results for the account page. Every case reads
 * activity.thirdPartyInfo, so it must be set before any of these messages arrive.
 */
class AccountInfoHandler extends Handler {
  final AccountInfoActivity activity;

  AccountInfoHandler(AccountInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message) {
    switch(message.what) {
      // The school server has bound the account; the same token and openId are now bound on the
      // Lianyi server. The loading dialog stays up until the final result arrives.
      case 68:
        activity.bindPresenter.bindLianyiThirdAccount(activity.thirdPartyInfo.getThirdParty().getThirdPartyId(), activity.thirdPartyInfo.getToken(), activity.thirdPartyInfo.getOpenId());
        break;
      case 70:
        // The button state and the locally stored state are updated together so the two stay in
        // step.
        activity.changeBindStateBtn(activity.thirdPartyInfo.getThirdParty(), true);
        activity.updateLocalBindState(activity.thirdPartyInfo.getThirdParty(), true);
        activity.isBindingInProgress = false;
        LoadingDialogUtil.dismiss();
        break;
      case 4896:
        activity.changeBindStateBtn(activity.thirdPartyInfo.getThirdParty(), false);
        activity.updateLocalBindState(activity.thirdPartyInfo.getThirdParty(), false);
        activity.isBindingInProgress = false;
        LoadingDialogUtil.dismiss();
        break;
      // Failure cases. The server message is shown when one is given, otherwise a generic network
      // error is shown.
      case 69:
      case 71:
      case 4895:
      case 4897:
        activity.isBindingInProgress = false;
        ToastUtils.showMsgIfTopActivity(activity.context, (message.obj != null)?((String)message.obj):activity.getString(R.string.network_or_service_error));
        LoadingDialogUtil.dismiss();
        break;
      // The school server has unbound the account; the Lianyi server is asked next, by platform id
      // alone.
      case 4894:
        activity.bindPresenter.unbindLianyiThirdAccount(activity.thirdPartyInfo.getThirdParty().getThirdPartyId());
        break;
    }
    super.handleMessage(message);
  }
}
