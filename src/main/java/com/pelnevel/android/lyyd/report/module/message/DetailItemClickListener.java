/*
 * Forwards taps on message detail list items unchanged to
 * MessageDetailListActivity.onListViewItemClick. That method either toggles the item's selection
 * or opens the message, depending on whether the selection popup is showing.
 */
package com.pelnevel.android.lyyd.report.module.message;

import android.view.View;
import android.widget.AdapterView;

class DetailItemClickListener implements AdapterView.OnItemClickListener {
  final MessageDetailListActivity$$ViewBinder binder;
  final MessageDetailListActivity activity;

  DetailItemClickListener(MessageDetailListActivity$$ViewBinder binder, MessageDetailListActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onItemClick(
    AdapterView<?> parent,
    View view,
    int position,
    long id
  ) {
    activity.onListViewItemClick(
      parent,
      view,
      position,
      id
    );
  }
}
