/*
 * Forwards each list item click, with its parent, view, position and id, to the social page
 * fragment's jumpToPostDetail; installed through the fragment's view binder.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;
import android.widget.AdapterView;

class SocialPageItemClickListener implements AdapterView.OnItemClickListener {
  final SocialPageFragment$$ViewBinder binder;
  final SocialPageFragment fragment;

  SocialPageItemClickListener(SocialPageFragment$$ViewBinder binder, SocialPageFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    fragment.jumpToPostDetail(parent, view, position, id);
  }
}
