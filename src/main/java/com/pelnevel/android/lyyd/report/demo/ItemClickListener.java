/*
 * Passes list item clicks unchanged to RefreshListViewActivity.chooseSchool.
 * RefreshListViewActivity$$ViewBinder installs it on the list view during bind.
 */
package com.pelnevel.android.lyyd.report.demo;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
  final RefreshListViewActivity$$ViewBinder binder;

  final RefreshListViewActivity activity;

  ItemClickListener(RefreshListViewActivity$$ViewBinder binder, RefreshListViewActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.chooseSchool(parent, view, position, id);
  }
}
