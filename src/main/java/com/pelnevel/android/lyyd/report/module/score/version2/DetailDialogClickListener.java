/*
 * Debounced click handler that forwards a tap to the detail activity's showDetailDialog. The
 * binder reference is stored but never read here.
 */
package com.pelnevel.android.lyyd.report.module.score.version2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DetailDialogClickListener extends DebouncingOnClickListener
{
  final ScoreDetailActivity$$ViewBinder binder;
  final ScoreDetailActivity activity;
  
  DetailDialogClickListener(ScoreDetailActivity$$ViewBinder binder, ScoreDetailActivity activity)
  {
    this.binder = binder;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    this.activity.showDetailDialog();
  }
}
