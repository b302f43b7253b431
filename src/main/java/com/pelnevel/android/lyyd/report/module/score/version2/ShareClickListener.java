/*
 * Debounced click handler that calls the detail activity's share method. The binder field is
 * stored but not used here.
 */
package com.pelnevel.android.lyyd.report.module.score.version2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareClickListener extends DebouncingOnClickListener
{
  final ScoreDetailActivity$$ViewBinder binder;
  final ScoreDetailActivity activity;
  
  ShareClickListener(ScoreDetailActivity$$ViewBinder binder, ScoreDetailActivity activity)
  {
    this.binder = binder;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    this.activity.share();
  }
}
