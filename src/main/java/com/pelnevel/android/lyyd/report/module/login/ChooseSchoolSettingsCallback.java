/*
 * Dialog action listener for ChooseSchoolActivity. Both confirm and cancel show the loading dialog
 * on the activity's context, and neither does anything else in this class.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.content.Context;

import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.module.main.social.widget.OnDialogActionListener;

class ChooseSchoolSettingsCallback implements OnDialogActionListener {
  final ChooseSchoolActivity activity;

  ChooseSchoolSettingsCallback(ChooseSchoolActivity activity) { 
    this.activity = activity;
  }

  @Override public void onConfirm() {
    LoadingDialogUtil.showLoadingDialog(activity.context);
  }

  @Override public void onCancel() {
    LoadingDialogUtil.showLoadingDialog(activity.context);
  }
}
