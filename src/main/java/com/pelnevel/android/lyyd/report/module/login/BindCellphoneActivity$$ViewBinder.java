/*
 * Connects the phone-verification screen's inputs, buttons and tips text to
 * BindCellphoneActivity's fields, and hooks two buttons to its click methods. bind looks up each
 * required view by id in the source and casts it into the target field. The code button gets a
 * debouncing listener that calls getVerficationCode, and the next-step button gets one that calls
 * verifyVerificationCode. unbind nulls all five fields.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnevel.android.lyyd.report.R;

public class BindCellphoneActivity$$ViewBinder<T extends BindCellphoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_cellphone_et_input_cellphone, "field 'mInputCellphoneET'");
    target.mInputCellphoneET = finder.castView(view, R.id.bind_cellphone_et_input_cellphone, "field 'mInputCellphoneET'");
    view = finder.findRequiredView(source, R.id.bind_cellphone_et_input_verification_code, "field 'mInputVerificationCodeET'");
    target.mInputVerificationCodeET = finder.castView(view, R.id.bind_cellphone_et_input_verification_code, "field 'mInputVerificationCodeET'");
    // The description names both the field and the method, since this single lookup serves the
    // assignment and the listener.
    view = finder.findRequiredView(source, R.id.bind_cellphone_tv_get_verification_code_btn, "field 'mGetVerificationCodeBtnTV' and method 'getVerficationCode'");
    target.mGetVerificationCodeBtnTV = finder.castView(view, R.id.bind_cellphone_tv_get_verification_code_btn, "field 'mGetVerificationCodeBtnTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getVerficationCode();
      }
    });
    view = finder.findRequiredView(source, R.id.bind_cellphone_tv_next_step_btn, "field 'mNextStepBtnTV' and method 'verifyVerificationCode'");
    target.mNextStepBtnTV = finder.castView(view, R.id.bind_cellphone_tv_next_step_btn, "field 'mNextStepBtnTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.verifyVerificationCode();
      }
    });
    // The tips view is only stored, with no listener here; taps on its text are handled through
    // the spans and movement method the activity sets.
    view = finder.findRequiredView(source, R.id.bind_cellphone_tv_tips, "field 'mTipsTV'");
    target.mTipsTV = finder.castView(view, R.id.bind_cellphone_tv_tips, "field 'mTipsTV'");
  }

  @Override public void unbind(T target) {
    target.mInputCellphoneET = null;
    target.mInputVerificationCodeET = null;
    target.mGetVerificationCodeBtnTV = null;
    target.mNextStepBtnTV = null;
    target.mTipsTV = null;
  }
}
