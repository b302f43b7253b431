/*
 * Passes each list-item tap on the bound AdapterView to MyPageFragment.onFunctionSelect, with the
 * same parent, view, position and id arguments.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;
import android.widget.AdapterView;

class MyPageItemClickListener implements AdapterView.OnItemClickListener {
  final MyPageFragment$$ViewBinder binder;
  final MyPageFragment fragment;

  MyPageItemClickListener(MyPageFragment$$ViewBinder binder, MyPageFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    fragment.onFunctionSelect(parent, view, position, id);
  }
}
