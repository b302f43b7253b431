/*
 * Debounced click listener for the account info page's QQ bind state button. Each tap that
 * DebouncingOnClickListener lets through reaches doClick, which calls QQBindStateBtnClick on the
 * activity; the binder passed in is kept as a field.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 用途：账号信息页的QQ绑定-点击监听器
 */
class AccountInfoQQBindClickListener extends DebouncingOnClickListener {
    final AccountInfoActivity$$ViewBinder binder;
    final AccountInfoActivity activity;

    AccountInfoQQBindClickListener(AccountInfoActivity$$ViewBinder binder, AccountInfoActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        //QQ绑定/解绑状态按钮点击事件
        activity.QQBindStateBtnClick();
    }
}
