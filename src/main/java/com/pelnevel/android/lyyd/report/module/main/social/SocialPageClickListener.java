/*
 * Click listener that holds a reference to the social page fragment it was created with.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

class SocialPageClickListener implements View.OnClickListener {
  final SocialPageFragment fragment;

  SocialPageClickListener(SocialPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
  }
}
