/*
 * Opens the school chooser from the school login screen with the right-side transition. It passes
 * the simple name of the caller's runtime class as the "lastActivityName" extra.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.content.Intent;
import android.view.View;

class ChooseSchoolClickListener2 implements View.OnClickListener {
    final SchoolLoginActivity activity;

    ChooseSchoolClickListener2(SchoolLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳转选择页面
        Intent intent = new Intent(activity.context, ChooseSchoolActivity.class);
        intent.putExtra("lastActivityName", activity.getClass().getSimpleName());
        activity.jumpToActivityFromRight(intent);
    }
}
