/*
 * Main screen holding four bottom-tab pages in one container, and the place where post-login work
 * starts. initViews records the daily sign-in and launch submissions, shows the report page, and
 * schedules timetable, notification and exam alarms. It also starts chat and push, registers a
 * broadcast receiver, and may post an update check. Every presenter and requester created here
 * gets the activity's handler, so their replies come back to MainHandler. The bottom-bar listeners
 * and state restore switch tabs through the replaceWith methods, which create each page once and
 * swap it in with showFragment.
 */
package com.pelnevel.android.lyyd.report.module.main;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.activity.BaseSupportFragment;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.AlarmHelper;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.widget.SignInSuccessPopup;
import com.pelnevel.android.lyyd.report.module.common.request.ReportSubmitManager;
import com.pelnevel.android.lyyd.report.module.common.linkManager.PushLinkManager;
import com.pelnevel.android.lyyd.report.module.common.utils.FeedbackUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.FirReporter;
import com.pelnevel.android.lyyd.report.module.common.utils.LogUploader;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.examination.data.ComingExamInfo;
import com.pelnevel.android.lyyd.report.module.examination.data.ExamListRequester;
import com.pelnevel.android.lyyd.report.module.main.apps.AppsPageFragment;
import com.pelnevel.android.lyyd.report.module.main.my.MyPageFragment;
import com.pelnevel.android.lyyd.report.module.main.my.profile.MessageSubscriptionPresenter;
import com.pelnevel.android.lyyd.report.module.main.my.profile.PrivacyPresenter;
import com.pelnevel.android.lyyd.report.module.main.report.BriefReportFragment;
import com.pelnevel.android.lyyd.report.module.main.social.SocialPagerFragment;
import com.pelnevel.android.lyyd.report.module.message.UpdateMsgBroadcastReceiver;
import com.pelnevel.android.lyyd.report.module.message.widget.ChatManager;
import com.pelnevel.android.lyyd.report.module.timetable.course.TimetableService;
import com.pelnevel.android.lyyd.report.module.timetable.entity.OptionItem;
import com.pelnevel.android.lyyd.report.module.timetable.entity.TermInfo;

import java.util.ArrayList;
import java.util.Map;

public class MainActivity extends BaseFragmentActivity {
    /**
     * Filled by MainActivity$$ViewBinder and used as the anchor for the sign-in popup.
     */
    @Bind(R.id.main_bottom_bar)
    View mBottomBar;

    /**
     * onSaveInstanceState stores its checked button id so that restore can pick the same tab
     * again.
     */
    @Bind(R.id.main_bottom_bar_rg)
    RadioGroup mBottomBarBtnContainerRG;

    /**
     * Package-private so UpdateMsgListener can reach it. Null until the report tab is first shown.
     */
    BriefReportFragment reportFragment;
    private AppsPageFragment appsFragment;// 应用Fragment
    private SocialPagerFragment socialFragment;// 社交Fragment
    private MyPageFragment myFragment;// 我的模块Fragment

    /**
     * 显示Fragment
     */
    private void showFragment(BaseSupportFragment fragment) {
        // Each switch replaces the container's content and adds a back-stack entry, so every tab
        // switch, even to the tab already shown, adds one entry.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_fl_fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Kept so that onDestroy can unregister it. Null until registerUpdateReceiver runs.
     */
    private UpdateMsgBroadcastReceiver updateMsgReceiver;

    /**
     * 注册push消息监听
     */
    private void registerUpdateReceiver() {
        IntentFilter updateMsgFilter = new IntentFilter();
        // Both actions go to the one receiver, whose callback is UpdateMsgListener.
        updateMsgFilter.addAction("com.pelnevel.android.lyyd.report.action.UPDATE_PUSH_MSG");
        updateMsgFilter.addAction("com.pelnevel.android.lyyd.report.action.UPDATE_REPORTPAGE");
        updateMsgReceiver = new UpdateMsgBroadcastReceiver(new UpdateMsgListener(this));
        registerReceiver(updateMsgReceiver, updateMsgFilter);
    }

    /**
     * 安排课程表提醒
     */
    private void scheduleTimetableAlarm() {
        // Nothing is requested when no timetable term is stored. Otherwise the times for every
        // section are requested, and the reply comes back on the handler.
        TermInfo term = UserPreferenceUtils.getTimetableInfo2(context);
        if (term != null) {
            // Asks for every section of the day, numbered from 1. For example, maxSection 12 gives
            // sections 1 to 12.
            int[] sections = new int[term.getMaxSection()];
            for (int i = 0; i < sections.length; i++)
                sections[i] = i + 1;

            new TimetableService(context, handler).loadSectionTimes(sections);
        }
    }

    private void checkAppUpdate() {
        // The stored date is only read here. "none" is the default when nothing has been recorded,
        // so a missing record leads to the check.
        SharedPreferences sp = getSharedPreferences("app_info", Activity.MODE_PRIVATE);
        String lastCheckDate = sp.getString("lastCheckAppUpdateDate", "none");
        // When today's month-day differs from the stored one, CheckUpdateTask is posted to run
        // 1000 ms later on the handler.
        if (!DateUtils.getCurrentMonthDay().equals(lastCheckDate)) {
            // 检查版本更新
            handler.postDelayed(new CheckUpdateTask(this), 1000);
        }
    }

    private void loadMyPageData() {
        // Privacy settings load through PrivacyPresenter, which replies on the activity's handler.
        new PrivacyPresenter(context, handler).loadOnceSet();
    }

    /**
     * 安排各种类型通知
     */
    private void setupAlarms() {
        // clearMessageCount calls loadSchoolSubscriptions on messageCounter, which initViews
        // creates first. Calling setupAlarms before that would throw NullPointerException.
        clearMessageCount();
        // The hour argument is 8 when DateUtils.isAm() is true and 20 otherwise, so the hour
        // chosen depends on the time of day this runs.
        AlarmHelper.setRepeatingAlarm(context, "com.pelnevel.android.lyyd.report.action.TimeTable_ALARM_RECEIVER", 100,
                DateUtils.isAm() ? 8 : 20, 0, 0, 12);
        // 课程提醒手表版
        Map<Integer, OptionItem> courseSectionInfo = UserPreferenceUtils.getCourseSectionInfo2(context);
        // The wear alarms are built from the whole stored section map.
        AlarmHelper.scheduleTimetableAlarms(context, "com.pelnevel.android.lyyd.report.action.TimeTable_WEAR_ALARM_RECEIVER",
                courseSectionInfo, 24);
    }

    private MessageSubscriptionPresenter messageCounter;

    private void clearMessageCount() {
        messageCounter.loadSchoolSubscriptions();
    }

    /**
     * Set only when the exam cache was empty and the exams had to be fetched.
     */
    private ExamListRequester examLoader;

    /**
     * 安排考试提醒
     */
    private void scheduleExamAlarms() {
        ArrayList<ComingExamInfo> exams = UserPreferenceUtils.getCommingExamList2(context);
        // With cached exams, the alarms for this action are cancelled first and then scheduled
        // again from the same list.
        if (exams.size() != 0) {
            AlarmHelper.cancelExamAlarms(context,
                    "com.pelnevel.android.lyyd.report.action.MyExam_ALARM_RECEIVER", exams);
            AlarmHelper.scheduleExamAlarms(context,
                    "com.pelnevel.android.lyyd.report.action.MyExam_ALARM_RECEIVER", exams);
        } else {
            // With an empty cache the exams are requested instead, and this call sets no alarms.
            examLoader = new ExamListRequester(context, handler);
            examLoader.loadComingExams();
        }
    }

    /**
     * 显示签到成功提示框
     */
    final void showGuidePopup() {
        PopupWindow popupWindow = new SignInSuccessPopup(context);
        // The popup is anchored below mBottomBar, so the binder must already have filled that
        // field.
        popupWindow.showAsDropDown(mBottomBar);

        // PopupDismissTask is given the popup and runs 2000 ms later on the handler.
        handler.postDelayed(new PopupDismissTask(this, popupWindow), 2000);
    }

    /**
     * 当前日期
     */
    String currentDateCache;
    /**
     * 当前日期
     */
    String currentDate;
    /**
     * Every presenter, manager and requester built in this class receives this handler, so all
     * their replies arrive at MainHandler.
     */
    Handler handler = new MainHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_ll;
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
    public void initNavigationBar(NavigationBarHelper helper) {

    }

    @Override
    public void initViews() {
        // 首次登录更改值的更新
        if (AppConfig2.currentUser.isFirstLogin()) {
            // The first-login flag is cleared in memory and written back to preferences, so the
            // stored user no longer reports a first login.
            AppConfig2.currentUser.setFirstLogin(false);
            UserPreferenceUtils.updateCurUserInfo2(context, AppConfig2.currentUser);
        }
        // Runs on every start, whether or not this was a first login.
        UserPreferenceUtils.updateFirstLoginForNewInstall2(context, false);

        // 签到
        currentDate = currentDateCache = DateUtils.getCurrentDate();
        ReportSubmitManager manager = null;
        // The score is submitted only when today's date differs from the last sign-in date stored
        // in preferences.
        if (!currentDate.equals(UserPreferenceUtils.getLastSignInDate2(context))) {
            manager = new ReportSubmitManager(context, handler);
            manager.submitScore();
        } else LogUtils.logInfo(getClass(), "you have signed in today.");
        // 统计
        if (!currentDateCache.equals(UserPreferenceUtils.getLastAppLaunchDate2(context))) {
            // The manager is reused if the sign-in branch created one. For example, on a day with
            // neither date recorded, a single ReportSubmitManager sends both submissions.
            manager = manager == null ? new ReportSubmitManager(context, handler) : manager;
            manager.submitSigning();
        } else LogUtils.logInfo(getClass(), "app has launched today.");
        // WiFi下上传日志
        if (DeviceUtils.isWifiConnected(context)) {
            // Logs are uploaded only while Wi-Fi is connected.
            new LogUploader().uploadLogs();
        }

        // This must be created before setupAlarms below, which uses it through clearMessageCount.
        messageCounter = new MessageSubscriptionPresenter(context, handler);
        // 显示报到界面
        replaceWithReportFragment();
        // 安排提醒
        scheduleTimetableAlarm();

        // 自定义参数的统计
        FirReporter.addCustomizeValues();
        // 初始化ChatManager
        ChatManager.init(getApplicationContext());
        /**
         * 启动消息推送
         */
        PushLinkManager.startReceiving(getApplicationContext());
        // 注册消息更新接收器
        registerUpdateReceiver();

        // 检查更新
        checkAppUpdate();

        // 加载隐私设置
        loadMyPageData();

        // 启动通知提醒
        setupAlarms();
        // 考试提醒
        scheduleExamAlarms();

        // 刷新桌面widget
        sendBroadcast(new Intent("com.pelnevel.android.lyyd.report.action.desk.widget.UPDATE_DATA"));
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onDestroy() {
        // 取消广播注册receiver
        if (updateMsgReceiver != null) {
            // The check is needed because the receiver exists only after registerUpdateReceiver,
            // and unregistering a receiver that was never registered throws
            // IllegalArgumentException.
            unregisterReceiver(updateMsgReceiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumeEvent = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {// 监听返回键，退到后台
                // Back sends the whole task to the background and reports the key as consumed,
                // instead of taking the default back handling in super.onKeyDown.
                moveTaskToBack(true);
                break;
            }
            default:
                // Every other key keeps the superclass behaviour and its return value.
                consumeEvent = super.onKeyDown(keyCode, event);
                break;
        }
        return consumeEvent;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // A missing key reads as 0, and a bundle saved with no button checked holds -1. Both fall
        // to the default case and show the report page.
        int selectedTabId = savedInstanceState.getInt("bottomCheckedRadioButtonId");
        switch (selectedTabId) {
            case R.id.main_bottom_bar_rb_apps_btn:
                replaceWithAppsFragment();
                break;
            case R.id.main_bottom_bar_rb_social_btn:
                replaceWithSocialFragment();
                break;
            case R.id.main_bottom_bar_rb_my_btn:
                replaceWithMyFragment();
                break;
            case R.id.main_bottom_bar_rb_report_btn:
            default:
                replaceWithReportFragment();
                break;
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the checked radio button id that onRestoreInstanceState switches on.
        outState.putInt("bottomCheckedRadioButtonId", mBottomBarBtnContainerRG.getCheckedRadioButtonId());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // 同步意见反馈数据
        FeedbackUtil.syncFeedback(context);
        super.onStart();
    }

    @OnClick(R.id.main_bottom_bar_rb_apps_btn)
    void replaceWithAppsFragment() {
        // Each page fragment is created on first use and reused on later switches, so its instance
        // lives as long as the activity.
        if (appsFragment == null) {
            appsFragment = new AppsPageFragment();
        }
        showFragment(appsFragment);
        //跳转页面统计
        StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.KeyEventModule.APPLICATIONS.getStringValue());
    }

    @OnClick(R.id.main_bottom_bar_rb_my_btn)
    void replaceWithMyFragment() {
        if (myFragment == null) {
            myFragment = new MyPageFragment();
        }

        showFragment(myFragment);
        //跳转页面统计
        StatisticAnalysisUtil.recordTimedEvent("my");
    }

    @OnClick(R.id.main_bottom_bar_rb_report_btn)
    void replaceWithReportFragment() {
        // Every switch to the report tab first requests the timetable section times again.
        scheduleTimetableAlarm();

        if (reportFragment == null) {
            reportFragment = new BriefReportFragment();
        }

        showFragment(reportFragment);

        //跳转页面统计
        StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.KeyEventModule.INFORM.getStringValue());
    }

    @OnClick(R.id.main_bottom_bar_rb_social_btn)
    void replaceWithSocialFragment() {
        if (socialFragment == null) {
            socialFragment = new SocialPagerFragment();
        }

        showFragment(socialFragment);

        //跳转页面统计
        StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.KeyEventModule.CIRCLE.getStringValue());
    }
}
