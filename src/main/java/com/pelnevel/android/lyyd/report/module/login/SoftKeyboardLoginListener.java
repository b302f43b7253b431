/*
 * Editor-action listener that passes every keyboard action on the bound field to
 * LoginActivity.onSoftKeyboardLoginBtnClicked. It returns that method's result, which tells the
 * TextView whether the action was consumed.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.KeyEvent;
import android.widget.TextView;

class SoftKeyboardLoginListener implements TextView.OnEditorActionListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  SoftKeyboardLoginListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return activity.onSoftKeyboardLoginBtnClicked(view, actionId, event);
  }
}
