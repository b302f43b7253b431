/*
 * Click handler for the detail list's delete button. After the ButterKnife base class filters
 * rapid repeat clicks, doClick forwards to the activity's deleteChosenMessages.
 */
package com.pelnevel.android.lyyd.report.module.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteButtonClickListener extends DebouncingOnClickListener {
  final MessageDetailListActivity$$ViewBinder binder;
  final MessageDetailListActivity activity;

  DeleteButtonClickListener(MessageDetailListActivity$$ViewBinder binder, MessageDetailListActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.deleteChosenMessages();
  }
}
