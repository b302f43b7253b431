/*
 * Ties dialog actions to the social page's top button: confirming shows the button and cancelling
 * hides it.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.module.main.social.widget.OnDialogActionListener;

class SocialPageFabListener implements OnDialogActionListener {
  final SocialPageFragment fragment;

  SocialPageFabListener(SocialPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onConfirm() {
    fragment.topButton.show();
  }

  @Override public void onCancel() {
    fragment.topButton.hide();
  }
}
