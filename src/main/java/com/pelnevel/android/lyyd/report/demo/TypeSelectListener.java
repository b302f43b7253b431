/*
 * When a tab in SecondActivity's TypeTabLayout is chosen, shows a toast with that tab's position
 * and label joined by a full-width colon.
 */
package com.pelnevel.android.lyyd.report.demo;

import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.TypeTab.TypeTabLayout;

class TypeSelectListener implements TypeTabLayout.TypeTabSelectedListener {
  final SecondActivity activity;

  TypeSelectListener(SecondActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTypeSelected(String type, int position) {
    ToastUtils.showMsgIfTopActivity(activity.context, "" + position + "：" + type);
  }
}
