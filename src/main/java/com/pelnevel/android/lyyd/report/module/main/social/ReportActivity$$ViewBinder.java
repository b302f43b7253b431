/*
 * Binds ReportActivity's radio group: bind finds the required view with id common_sv_rg in the
 * source, casts it and stores it in mRadioGroup, and unbind sets that field back to null.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_sv_rg, "field 'mRadioGroup'");
    target.mRadioGroup = (RadioGroup) finder.castView(view, R.id.common_sv_rg, "field 'mRadioGroup'");
  }

  @Override public void unbind(T target) {
    target.mRadioGroup = null;
  }
}
