/*
 * Turns academy-list results sent as Handler messages into filter options on the choose-filter
 * activity. Message 154544 appends each academy's name to the activity's options and re-renders
 * them; message 154545 shows a network or service error toast.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.entity.Academy;

import java.util.List;

class AcademyListHandler extends Handler {
  final ChooseLightFilterConditionActivity activity;

  AcademyListHandler(ChooseLightFilterConditionActivity activity) {
    this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
    switch (msg.what) {
      case 154544:
        // A null payload adds nothing but still re-renders, so the current options are shown
        // unchanged.
        if (msg.obj != null) {
          List<Academy> academies = (List<Academy>) msg.obj;
          for (Academy academy : academies) {
            activity.options.add(academy.getName());
          }
        }
        activity.renderOptions();
        break;
      case 154545:
        ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
        break;
    }
  }
}
