/*
 * Looks up the dialog's five views by id in the inflated layout, stores them in the dialog's
 * fields, and attaches the sure button's click listener. unbind sets the same fields back to null.
 */
package com.pelnevel.android.lyyd.report.framework.widget.dialog;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;

public class AbstractCustomContentSureCancelDialog$$ViewBinder<T extends com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractCustomContentSureCancelDialog> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: an id missing from the layout makes bind throw, naming the field.
   * The sure button's clicks go to onSureBtnClick().
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only goes into the exception message for a missing view.
    view = finder.findRequiredView(source, R.id.dialog_custom_content_tv_title, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.dialog_custom_content_tv_title, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.dialog_custom_content_rl_content, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.dialog_custom_content_rl_content, "field 'mContentLayout'");
    view = finder.findRequiredView(source, R.id.dialog_custom_content_tv_content, "field 'mContentTV'");
    target.mContentTV = finder.castView(view, R.id.dialog_custom_content_tv_content, "field 'mContentTV'");
    view = finder.findRequiredView(source, R.id.dialog_custom_content_tv_cancel_btn, "field 'mCancelBtnTV'");
    target.mCancelBtnTV = finder.castView(view, R.id.dialog_custom_content_tv_cancel_btn, "field 'mCancelBtnTV'");
    // The description names both the field and the click method, so a missing view reports both.
    view = finder.findRequiredView(source, R.id.dialog_custom_content_tv_sure_btn, "field 'mSureBtnTV' and method 'onSureBtnClick'");
    target.mSureBtnTV = finder.castView(view, R.id.dialog_custom_content_tv_sure_btn, "field 'mSureBtnTV'");
    // Reuses the view just looked up, so the listener goes on the same view that is stored in
    // mSureBtnTV.
    view.setOnClickListener(new SureCancelClickListener(this, target));
  }

  /**
   * Clears the references so that the dialog no longer keeps the inflated views reachable.
   */
  @Override public void unbind(T target) {
    target.mTitleTV = null;
    target.mContentLayout = null;
    target.mContentTV = null;
    target.mCancelBtnTV = null;
    target.mSureBtnTV = null;
  }
}
