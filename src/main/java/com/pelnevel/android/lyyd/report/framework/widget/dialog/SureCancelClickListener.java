/*
 * Debounced click listener that forwards each accepted click to the target dialog's
 * onSureBtnClick, whichever view was clicked.
 */
package com.pelnevel.android.lyyd.report.framework.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SureCancelClickListener extends DebouncingOnClickListener {
  final AbstractCustomContentSureCancelDialog$$ViewBinder binder;
  final AbstractCustomContentSureCancelDialog target;

  SureCancelClickListener(AbstractCustomContentSureCancelDialog$$ViewBinder binder, AbstractCustomContentSureCancelDialog target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    this.target.onSureBtnClick();
  }
}
