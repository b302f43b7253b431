/*
 * Debounced click listener for the account info page's change-password control. Each tap that
 * DebouncingOnClickListener lets through calls AccountInfoActivity.modifyPassword, and the view
 * binder is stored alongside the activity.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 用途：账号信息页的修改密码-点击监听器
 */
class AccountInfoModifyPasswordClickListener extends DebouncingOnClickListener {

    final AccountInfoActivity$$ViewBinder binder;
    final AccountInfoActivity activity;

    AccountInfoModifyPasswordClickListener(AccountInfoActivity$$ViewBinder binder, AccountInfoActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View arg0) {
        activity.modifyPassword();
    }
}
