/*
 * Click listener for the news option. DebouncingOnClickListener's onClick filters rapid repeated
 * clicks and then calls doClick, which forwards to the dialog's publishNewsPost.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishNewsClickListener extends DebouncingOnClickListener {
  final ChoosePostTypeDialog$$ViewBinder binder;
  final ChoosePostTypeDialog dialog;

  PublishNewsClickListener(ChoosePostTypeDialog$$ViewBinder binder, ChoosePostTypeDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.publishNewsPost();
  }
}
