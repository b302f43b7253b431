/*
 * Forwards long presses on the detail list to MessageDetailListActivity.onListViewItemLongClick
 * and returns its result. Since that method always returns true, the long press is consumed and no
 * ordinary item click follows it.
 */
package com.pelnevel.android.lyyd.report.module.message;

import android.view.View;
import android.widget.AdapterView;

class DetailItemLongClickListener implements AdapterView.OnItemLongClickListener {
  final MessageDetailListActivity$$ViewBinder binder;
  final MessageDetailListActivity activity;

  DetailItemLongClickListener(MessageDetailListActivity$$ViewBinder binder, MessageDetailListActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public boolean onItemLongClick(
    AdapterView<?> parent,
    View view,
    int position,
    long id
  ) {
    return activity.onListViewItemLongClick(
      parent,
      view,
      position,
      id
    );
  }
}
