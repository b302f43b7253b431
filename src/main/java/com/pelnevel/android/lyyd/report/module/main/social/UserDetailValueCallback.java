/*
 * Stores a blacklist query result as the user detail activity's blocked flag; onError does
 * nothing, so the flag stays unchanged.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.framework.interfaces.ResultCallback;

class UserDetailValueCallback implements ResultCallback {
  final UserDetailActivity activity;

  UserDetailValueCallback(UserDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onResult(Object result) {
    activity.blocked = (Boolean) result;
  }

  @Override public void onError(String message) {
  }
}
