/*
 * Click listener on the privacy settings page that submits the activity's current settingItems
 * through its privacy presenter and then shows a loading dialog, which PrivacySettingsHandler
 * dismisses once any message arrives.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;

import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;

/**
 * 用途：隐私设置点击监听器
 */
class PrivacySettingsClickListener implements View.OnClickListener {

    final PrivacySettingsActivity activity;

    PrivacySettingsClickListener(PrivacySettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //请求确认设置基础通用配置项信息
        activity.privacyPresenter.submitPrivacy(activity.settingItems);
        //显示进度提示框
        LoadingDialogUtil.showLoadingDialog(activity.context);
    }
}
