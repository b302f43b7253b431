/*
 * Click handler for the guide's jump button that forwards each accepted click to the fragment's
 * jump method. The debouncing base class filters out rapid repeat clicks.
 */
package com.pelnevel.android.lyyd.report.module.index;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JumpClickListener extends DebouncingOnClickListener {
  final GuidanceLastFragment$$ViewBinder binder;
  final GuidanceLastFragment fragment;

  JumpClickListener(GuidanceLastFragment$$ViewBinder binder, GuidanceLastFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.jump();
  }
}
