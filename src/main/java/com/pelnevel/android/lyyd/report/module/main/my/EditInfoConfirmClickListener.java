/*
 * Checks the trimmed input on confirm and starts saving it to the school server under the column
 * key held in infoType. Empty input is rejected for every type. Nicknames are checked for length
 * and email addresses for format before saving. The trimmed text is kept in originalString, which
 * EditPersonalInfoHandler later reads to pass on the new value and to repeat the save.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.util.UrlUtil;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;

class EditInfoConfirmClickListener implements View.OnClickListener {
  final EditPersonalInfoActivity activity;

  EditInfoConfirmClickListener(EditPersonalInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // This is stored before any check, so a rejected value still replaces the previous one.
    activity.originalString = activity.mInputStringET.getText().toString().trim();
    if(TextUtils.isEmpty(activity.originalString)) {
      ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.input_can_not_be_empty));
    } else if("column_nc".equals(activity.infoType)) {
      // Length counts UTF-16 chars; a value exactly MAX_NICKNAME_LENGTH long is accepted.
      if(activity.originalString.length() > UserInfo.MAX_NICKNAME_LENGTH) {
        ToastUtils.showMsgIfTopActivity(activity.context, String.format(activity.getString(R.string.nickname_is_too_long), UserInfo.MAX_NICKNAME_LENGTH));
      } else {
        activity.savePersonalInfo("column_nc", activity.originalString, ServiceType.SCHOOL);
      }
    } else if("column_zzjc".equals(activity.infoType)) {
      activity.savePersonalInfo("column_zzjc", activity.originalString, ServiceType.SCHOOL);
    } else if("column_sjhm".equals(activity.infoType)) {
      activity.savePersonalInfo("column_sjhm", activity.originalString, ServiceType.SCHOOL);
    } else if("column_qqhm".equals(activity.infoType)) {
      activity.savePersonalInfo("column_qqhm", activity.originalString, ServiceType.SCHOOL);
    } else if("column_dzyj".equals(activity.infoType)) {
      // A badly formed address only shows a toast, and no request is sent.
      if(UrlUtil.isValidEmail(activity.originalString)) {
        activity.savePersonalInfo("column_dzyj", activity.originalString, ServiceType.SCHOOL);
      } else {
        ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.please_input_right_email));
      }
    }

  }
}
