/*
 * Advances BindYBGAccountActivity through its binding steps as messages arrive: 9794941 starts the
 * school bind through accountBindPresenter, 68 starts the lianyi bind, and 70 marks the party
 * bound and routes the user on. Failure codes reset isVerifying, hide the loading dialog and toast
 * msg.obj. Steps 9794941, 68 and 70 read activity.thirdPartyInfo, and 70 also reads
 * AppConfig2.currentUser, so both must be set first.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;

class YBGAccountLoginHandler extends Handler {
  final BindYBGAccountActivity activity;

  YBGAccountLoginHandler(BindYBGAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 70:
        activity.updateLocalBindState3(activity.thirdPartyInfo.getThirdParty(), true);
        // User type "3" never goes to BindCellphoneActivity; it only checks whether base info is
        // needed.
        if ("3".equals(AppConfig2.currentUser.getUserType())) {
          if (CommonUtil.isNeedSetUserInfo()) {
            activity.launchActivityFromRight(FillBaseUserInfoActivity.class);
          } else {
            UserPreferenceUtils.updateCurUserInfo2(activity.context, AppConfig2.currentUser);
            activity.launchActivity(MainActivity.class);
            // Here only this activity is finished, whereas the other user types clear every
            // activity through YBGApplication.
            activity.finish();
          }
        } else {
          // First login is tested before missing info, so a first-time user who also lacks info
          // still goes to BindCellphoneActivity.
          if (CommonUtil.isFirstLogin()) {
            activity.launchActivityFromRight(BindCellphoneActivity.class);
          } else if (CommonUtil.isNeedSetUserInfo()) {
            activity.launchActivityFromRight(FillBaseUserInfoActivity.class);
          } else {
            // The current user is saved to preferences only on the paths that open MainActivity.
            UserPreferenceUtils.updateCurUserInfo2(activity.context, AppConfig2.currentUser);
            activity.launchActivity(MainActivity.class);
            YBGApplication.getApplication().finishAllActivities();
          }
        }
        // Dialog and flag are reset after routing, on every success branch.
        LoadingDialogUtil.dismiss();
        activity.isVerifying = false;
        break;
      case 69:
        // fall through
      case 71:
        // fall through
      case 9794942:
        // fall through
      case 9794943:
        // fall through
      case 9794944:
        // All failure codes (bind school/lianyi, login) toast msg.obj; unlike the third-party
        // handler there is no fallback text for a null message.
        activity.isVerifying = false;
        LoadingDialogUtil.dismiss();
        ToastUtils.showMsgIfTopActivity(activity.context, (String) msg.obj);
        break;
      case 9794941:
        // After a login success message the school account is bound; its result arrives back here
        // as 68 or a failure code.
        activity.accountBindPresenter.bindSchoolThirdAccount(activity.thirdPartyInfo.getThirdParty().getThirdPartyId(),activity.thirdPartyInfo.getToken(),activity.thirdPartyInfo.getOpenId());
        break;
      case 68:
        activity.accountBindPresenter.bindLianyiThirdAccount(activity.thirdPartyInfo.getThirdParty().getThirdPartyId(),activity.thirdPartyInfo.getToken(),activity.thirdPartyInfo.getOpenId());
        break;
      default:
        break;
    }
    super.handleMessage(msg);
  }
}
