/*
 * Lets the user skip phone binding. A click routes to the first unmet step, third-party binding
 * before base user info. Otherwise it saves the current user and opens the main screen with all
 * other activities finished. In every case it then records the skip as a key statistics event.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;

class BindCellphoneNextClickListener implements View.OnClickListener {
    final BindCellphoneActivity activity;

    BindCellphoneNextClickListener(BindCellphoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the same order of checks that follows a successful bind in BindCellphoneHandler,
        // without the replace case.
        if (CommonUtil.isNotBoundThirdParty()) {
            activity.launchActivityFromRight(BindThirdPartyActivity.class);
            // 未完善用户资料
        } else if (CommonUtil.isNeedSetUserInfo()) {
            activity.launchActivityFromRight(FillBaseUserInfoActivity.class);
        } else {
            // 更新用户信息
            UserPreferenceUtils.updateCurUserInfo2(activity.context, AppConfig2.currentUser);
            activity.launchActivity(MainActivity.class);
            YBGApplication.getApplication().finishAllActivities();
        }
        // Counted after navigation has started, the same for every branch.
        StatisticAnalysisUtil.countKeyEvent2(activity.context,
                StatisticAnalysisUtil.CourseKeyEvents.verifyPhoneNumberIgnore);
    }
}
