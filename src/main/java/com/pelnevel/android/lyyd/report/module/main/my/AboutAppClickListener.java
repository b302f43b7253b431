/*
 * Forwards a click to AboutAppActivity.showAuthorHWYInfo; ButterKnife's DebouncingOnClickListener
 * base drops repeated clicks that come too close together.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutAppClickListener extends DebouncingOnClickListener {
  final AboutAppActivity$$ViewBinder binder;

  final AboutAppActivity target;

  AboutAppClickListener(AboutAppActivity$$ViewBinder binder, AboutAppActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.showAuthorHWYInfo();
  }
}
