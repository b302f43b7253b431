/*
 * Splash screen that waits 1.5 seconds and then sends the user to school selection, login or the
 * main screen, depending on stored state, before finishing. initViews posts a LaunchDelayTask,
 * which calls checkLoginAndJump back on this activity.
 */
package com.pelnevel.android.lyyd.report.module.index;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.linkManager.PushLinkManager;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.login.ChooseSchoolActivity;
import com.pelnevel.android.lyyd.report.module.login.LoginActivity;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;

public class LaunchActivity extends BaseFragmentActivity {

    public void initViews() {
        // The Handler is bound to the looper of the thread running initViews, so the task runs on
        // that thread 1500 ms later.
        new Handler().postDelayed(new LaunchDelayTask(this), 1500);
    }

    @Override
    public void initNavigationBar(NavigationBarHelper helper) {

    }

    public void setListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.launch;
    }

    final void checkLoginAndJump() {
        // With no service base URL, the school chooser opens and receives this class's simple name
        // as lastActivityName.
        if (TextUtils.isEmpty(SchoolUrls.getServiceBaseUrl())) {//高校选择界面
            Intent intent = new Intent(context, ChooseSchoolActivity.class);
            intent.putExtra("lastActivityName", this.getClass().getSimpleName());
            startIntent(intent);
        } else {//登录界面
            // Login is required when either session key is empty or CommonUtil reports a first
            // login, and push receiving is stopped before the login screen opens.
            if (TextUtils.isEmpty(AppConfig2.currentUser.getLianyiSessionKey()) || TextUtils.isEmpty(AppConfig2.currentUser.getSchoolSessionKey())|| CommonUtil.isFirstLogin()) {//未登录 需要登录
                PushLinkManager.stopReceiving(YBGApplication.getApplication());
                launchActivity(LoginActivity.class);
            } else if (UserPreferenceUtils.getFirstLoginForNewInstall2(context)) {//已经登录但是为第一次登录,要退出
                YBGApplication.getApplication().logout();
                sendBroadcast(new Intent("com.pelnevel.android.lyyd.report.action.desk.widget.UPDATE_DATA"));
            } else {//已经登录
                launchActivity(MainActivity.class);
            }
        }
        // Every branch ends here, so the splash always closes after making one routing decision.
        finish();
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
        super.finishActivity(false);
    }
}
