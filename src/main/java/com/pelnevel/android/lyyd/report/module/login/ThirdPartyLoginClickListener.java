/*
 * Handles a tap that skips binding: it finishes with no third-party info and counts the
 * bindingIgnore statistics event.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class ThirdPartyLoginClickListener implements View.OnClickListener {
  final BindThirdPartyActivity activity;

  ThirdPartyLoginClickListener(BindThirdPartyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Passing null sets this apart from the success path in ThirdPartyLoginHandler, which passes
    // thirdPartyInfo.
    activity.finishBinding(null);
    StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.bindingIgnore);
  }
}
