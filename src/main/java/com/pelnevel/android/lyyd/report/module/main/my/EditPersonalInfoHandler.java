/*
 * Handles the results of saving one personal-info field. Message 9728950 repeats the same save
 * with ServiceType.LIANYI. Message 9728948 carries a LoginState whose visible flag decides
 * success, and on success the activity returns the type and new value to its caller and finishes.
 * Either failure code dismisses the loading dialog and shows a generic error.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.entity.LoginState;
import com.pelnevel.android.lyyd.report.module.common.user.CurrentUserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;

class EditPersonalInfoHandler extends Handler {
  final EditPersonalInfoActivity activity;

  EditPersonalInfoHandler(EditPersonalInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message) {
    switch(message.what) {
      case 9728948:
        if(message.obj != null) {
          LoginState result = (LoginState)message.obj;
          // A LoginState that is not visible counts as a failed update, so the screen stays open
          // for a retry.
          if(result != null && result.isVisible()) {
            CurrentUserInfo user = AppConfig2.currentUser;
            Intent data = new Intent();
            // Both column_nc and column_zzjc write the value into the cached user's nickname and
            // persist it. Other types only hand the value back through the result Intent, where -1
            // is Activity.RESULT_OK.
            if(!"column_nc".equals(activity.infoType) && !"column_zzjc".equals(activity.infoType)) {
              data.putExtra("editPersonalInfoType", activity.infoType);
              data.putExtra("editPersonalInfoNewString", activity.originalString);
              activity.setResult(-1, data);
              activity.finish();
            } else {
              user.setNickname(activity.originalString);
              UserPreferenceUtils.updateCurUserInfo2(activity.context, user);
              data.putExtra("editPersonalInfoType", activity.infoType);
              data.putExtra("editPersonalInfoNewString", activity.originalString);
              activity.setResult(-1, data);
              activity.finish();
            }
          } else {
            ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.update_error_please_try_again));
          }

          // Dismissed after finish so the dialog closes whether the save succeeded or failed.
          LoadingDialogUtil.dismiss();
        }
        break;
      case 9728949:
      case 9728951:
        LoadingDialogUtil.dismiss();
        ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
        break;
      case 9728950:
        // Reuses infoType and originalString from the confirm click, so they must not change
        // between the two saves.
        activity.savePersonalInfo(activity.infoType, activity.originalString, ServiceType.LIANYI);
        break;
    }

    super.handleMessage(message);
  }
}
