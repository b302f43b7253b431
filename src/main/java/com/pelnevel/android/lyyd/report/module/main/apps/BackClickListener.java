/*
 * Routes a tap on the navigation bar's back button to the host activity's onBackPressed, so the
 * activity's own back handling applies.
 */
package com.pelnevel.android.lyyd.report.module.main.apps;

import android.app.Activity;
import android.view.View;

/**
 * 一键返回时，点击导航栏返回按钮执行页面返回
 */
public class BackClickListener implements View.OnClickListener {

    final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
