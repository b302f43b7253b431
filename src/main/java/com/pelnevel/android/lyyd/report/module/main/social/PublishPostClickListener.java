/*
 * Debounced click handler bound through the social pager fragment's view binder; each click that
 * passes the debounce opens the fragment's publish-post dialog.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishPostClickListener extends DebouncingOnClickListener {
  final SocialPagerFragment$$ViewBinder binder;
  final SocialPagerFragment fragment;

  PublishPostClickListener(SocialPagerFragment$$ViewBinder binder, SocialPagerFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.showPublishPostDialog();
  }
}
