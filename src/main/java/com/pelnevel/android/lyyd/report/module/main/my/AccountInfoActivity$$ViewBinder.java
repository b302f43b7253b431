/*
 * Looks up each view that AccountInfoActivity needs, stores seven of them in the activity's fields
 * and attaches click listeners to four of them, passing this binder and the activity to each
 * listener. unbind nulls the same seven fields and leaves the listeners attached.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class AccountInfoActivity$$ViewBinder<T extends AccountInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the given description when the layout lacks the id, so every
    // one of these views must be present in the layout.
    view = finder.findRequiredView(source, R.id.account_page_tv_user_id_title, "field 'mUserIdTitleTV'");
    target.mUserIdTitleTV = finder.castView(view, R.id.account_page_tv_user_id_title, "field 'mUserIdTitleTV'");
    view = finder.findRequiredView(source, R.id.account_page_tv_user_id, "field 'mUserIdTV'");
    target.mUserIdTV = finder.castView(view, R.id.account_page_tv_user_id, "field 'mUserIdTV'");
    view = finder.findRequiredView(source, R.id.account_page_ll_binded_phone_container, "field 'mBindedPhoneContainer'");
    // No cast here because the field is declared as a plain View.
    target.mBindedPhoneContainer = view;
    view = finder.findRequiredView(source, R.id.account_page_tv_binded_phone, "field 'mBindedPhoneTV'");
    target.mBindedPhoneTV = finder.castView(view, R.id.account_page_tv_binded_phone, "field 'mBindedPhoneTV'");
    // The toggle buttons are both stored and given listeners; the activity's click handling then
    // reads the stored toggle's checked state.
    view = finder.findRequiredView(source, R.id.account_page_iostb_bind_qq_btn, "field 'mBindQQIOSTB' and method 'QQBindStateBtnClick'");
    target.mBindQQIOSTB = finder.castView(view, R.id.account_page_iostb_bind_qq_btn, "field 'mBindQQIOSTB'");
    view.setOnClickListener(new AccountInfoQQBindClickListener(this,target));
    view = finder.findRequiredView(source, R.id.account_page_iostb_bind_wechat_btn, "field 'mBindWechatIOSTB' and method 'wechatBindStateBtnClick'");
    target.mBindWechatIOSTB = finder.castView(view, R.id.account_page_iostb_bind_wechat_btn, "field 'mBindWechatIOSTB'");
    view.setOnClickListener(new AccountInfoWechatBindClickListener(this,target));
    view = finder.findRequiredView(source, R.id.linear_moifypassword, "field 'linear_moifypassword' and method 'modifyPassword'");
    target.linear_moifypassword = finder.castView(view, R.id.linear_moifypassword, "field 'linear_moifypassword'");
    view.setOnClickListener(new AccountInfoModifyPasswordClickListener(this,target));
    // The replace-phone button is bound for clicks only and has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.account_page_btn_replace_phone, "method 'jumpBindPhonePage'");
    view.setOnClickListener(new BindPhoneClickListener(this,target));
  }

  /**
   * Clears the fields in the same order bind set them; the views keep their listeners, which still
   * hold the target.
   */
  @Override public void unbind(T target) {
    target.mUserIdTitleTV = null;
    target.mUserIdTV = null;
    target.mBindedPhoneContainer = null;
    target.mBindedPhoneTV = null;
    target.mBindQQIOSTB = null;
    target.mBindWechatIOSTB = null;
    target.linear_moifypassword = null;
  }
}
