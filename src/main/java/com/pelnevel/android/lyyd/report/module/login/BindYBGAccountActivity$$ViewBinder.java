/*
 * Connects the bind-account screen's layout to its activity. bind looks up five views by id,
 * stores each one in a field of the target, and gives three of them click listeners built from
 * this binder and the target. unbind nulls the same five fields so the activity no longer holds
 * the views, but it leaves the listeners on them.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class BindYBGAccountActivity$$ViewBinder<T extends BindYBGAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView needs each id to exist in the inflated layout, and the quoted text names
    // the field and the handler in its error message.
    view = finder.findRequiredView(source, R.id.login_et_input_user_id, "field 'mInputUserIdET'");
    target.mInputUserIdET = finder.castView(view, R.id.login_et_input_user_id, "field 'mInputUserIdET'");
    view = finder.findRequiredView(source, R.id.login_iv_clean_input_btn, "field 'mCleanInputBtnIV' and method 'clearUserIdAndPassword'");
    target.mCleanInputBtnIV = finder.castView(view, R.id.login_iv_clean_input_btn, "field 'mCleanInputBtnIV'");
    // The listener goes on the view object that was just stored, so the field and the click
    // handler always refer to the same view.
    view.setOnClickListener(new ClearAccountClickListener(this, target));
    view = finder.findRequiredView(source, R.id.login_et_input_password, "field 'mInputPasswordET'");
    target.mInputPasswordET = finder.castView(view, R.id.login_et_input_password, "field 'mInputPasswordET'");
    view = finder.findRequiredView(source, R.id.login_iv_show_password_btn, "field 'mIsShowPasswordBtnIV' and method 'switchPasswordVisibleState'");
    target.mIsShowPasswordBtnIV = finder.castView(view, R.id.login_iv_show_password_btn, "field 'mIsShowPasswordBtnIV'");
    view.setOnClickListener(new PasswordVisibleClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.bind_ybg_account_tv_next_step_btn, "field 'mNextStepBtnTV' and method 'loginByUserIdAndPwd'");
    target.mNextStepBtnTV = finder.castView(view, R.id.bind_ybg_account_tv_next_step_btn, "field 'mNextStepBtnTV'");
    view.setOnClickListener(new LoginClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mInputUserIdET = null;
    target.mCleanInputBtnIV = null;
    target.mInputPasswordET = null;
    target.mIsShowPasswordBtnIV = null;
    target.mNextStepBtnTV = null;
  }
}
