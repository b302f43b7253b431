/*
 * Entry screen with no layout that decides where the app starts, then closes itself. If the
 * "app_info" preferences mark a first run, it opens the guide pages; otherwise it opens the launch
 * screen. GuidanceLastFragment.jump clears that flag, so later starts skip the guide.
 */
package com.pelnevel.android.lyyd.report.module.index;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;

//来判断用什么方式来进入程序
public class FirstActivity extends BaseFragmentActivity {

    public void initViews() {
        SharedPreferences preference = getSharedPreferences("app_info", Context.MODE_PRIVATE);
        boolean isFirstRun = preference.getBoolean("isFirstRunApp2.6.0", true);
        if (isFirstRun) {//引导页，第二次进入显示登录页面
            launchActivity(GuidePageActivity.class);
        } else {
            // When the application's top activity is some other activity, this one only finishes
            // and starts nothing.
            if (!equals(YBGApplication.getApplication().getTopActivity())) {//如果不是第一个界面，就结束自己
                finish();
                return;
            }
            launchActivity(LaunchActivity.class);
        }
        finish();
    }

    @Override
    public void initNavigationBar(NavigationBarHelper helper) {

    }

    public void setListener() {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return null;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void finish() {
        // Both branches of initViews end through this override, so closing always goes through the
        // base class's finishActivity with false.
        super.finishActivity(false);
    }
}
