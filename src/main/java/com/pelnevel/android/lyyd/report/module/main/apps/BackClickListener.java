package com.pelnevel.android.lyyd.report.module.main.apps;

import android.view.View;

/**
 * 一键返回时，点击导航栏返回按钮执行页面返回
 */
class BackClickListener implements View.OnClickListener {

    final LightAppActivity activity;

    BackClickListener(LightAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
