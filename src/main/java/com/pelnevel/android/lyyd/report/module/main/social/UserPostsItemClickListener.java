/*
 * Forwards each item click in the user posts list, with parent, view, position and id, to
 * UserPostsActivity.jumpToPostDetail; installed by that activity's view binder.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;
import android.widget.AdapterView;

class UserPostsItemClickListener implements AdapterView.OnItemClickListener {
  final UserPostsActivity$$ViewBinder binder;
  final UserPostsActivity activity;

  UserPostsItemClickListener(UserPostsActivity$$ViewBinder binder, UserPostsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.jumpToPostDetail(parent, view, position, id);
  }
}
