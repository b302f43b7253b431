/*
 * Connects the views of the school-opening application screen to ApplyForSchoolActivity's fields
 * and click methods, and releases them again. bind finds each required view in the source by id
 * and casts it into the matching target field. Click methods are wrapped in debouncing listeners.
 * unbind nulls the same four fields that bind assigned.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnevel.android.lyyd.report.R;

public class ApplyForSchoolActivity$$ViewBinder<T extends ApplyForSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.apply_for_school_et_input_name, "field 'mInputNameET'");
    target.mInputNameET = finder.castView(view, R.id.apply_for_school_et_input_name, "field 'mInputNameET'");
    view = finder.findRequiredView(source, R.id.apply_for_school_et_input_contact_way, "field 'mInputContactWayET'");
    target.mInputContactWayET = finder.castView(view, R.id.apply_for_school_et_input_contact_way, "field 'mInputContactWayET'");
    view = finder.findRequiredView(source, R.id.apply_for_school_et_input_apply_reason, "field 'mInputApplyReasonET'");
    target.mInputApplyReasonET = finder.castView(view, R.id.apply_for_school_et_input_apply_reason, "field 'mInputApplyReasonET'");
    // The submit button both fills a field and receives a click listener, so the one lookup serves
    // both, and the description names both uses.
    view = finder.findRequiredView(source, R.id.apply_for_school_tv_submit_or_back_btn, "field 'mSubmitOrBackBtn' and method 'submitApplyReasonOrGoBack'");
    target.mSubmitOrBackBtn = finder.castView(view, R.id.apply_for_school_tv_submit_or_back_btn, "field 'mSubmitOrBackBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submitApplyReasonOrGoBack();
      }
    });
    // The root content view gets only a listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, android.R.id.content, "method 'hideSoftKeyboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hideSoftKeyboard();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mInputNameET = null;
    target.mInputContactWayET = null;
    target.mInputApplyReasonET = null;
    target.mSubmitOrBackBtn = null;
  }
}
