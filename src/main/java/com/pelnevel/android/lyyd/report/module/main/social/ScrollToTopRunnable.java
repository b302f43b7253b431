/*
 * Scrolls the social page list back to its first item, skipping setSelection when already there,
 * and hides the back-to-top button.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

class ScrollToTopRunnable implements Runnable {
  final SocialPageFragment fragment;

  ScrollToTopRunnable(SocialPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    if (fragment.listView.getFirstVisiblePosition() != 0) {
      fragment.listView.setSelection(0);
    }
    fragment.topButton.hide();
  }
}
