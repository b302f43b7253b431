/*
 * Shows the logged-in user's timetable with a week view, a swipeable day view, a week picker in
 * the navigation bar, and a floating button that expands two add-course buttons. initViews builds
 * both fragments, a default term and the two loaders. initNavigationBar then derives the current
 * week from the term, loads courses and registers for update broadcasts. The loaders report
 * through handler, and showCourses passes each result to both fragments and caches non-empty lists
 * per week. timetableInfo drives the week title, the picker range and the button layout, while
 * weekCalendar is scratch state that several methods overwrite.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.ViewPagerIndicator.TabPageIndicator;
import com.pelnevel.android.lyyd.report.framework.widget.ViewPagerIndicator.UnderlinePageIndicator;
import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.login.LoginActivity;
import com.pelnevel.android.lyyd.report.module.timetable.course.TimetableService;
import com.pelnevel.android.lyyd.report.module.timetable.course.TimetableStore;
import com.pelnevel.android.lyyd.report.module.timetable.entity.DayCourses;
import com.pelnevel.android.lyyd.report.module.timetable.entity.TimeSlot;
import com.pelnevel.android.lyyd.report.module.timetable.fragment.DayPagerFragment;
import com.pelnevel.android.lyyd.report.module.timetable.fragment.WeekCourseFragment;
import com.pelnevel.android.lyyd.report.module.timetable.widget.UpdateTimetableBroadcastReceiver;
import com.pelnevel.android.lyyd.report.module.timetable.widget.WeekPopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课表
 */
public class TimetableActivity extends BaseFragmentActivity {
    /**
     * Network loader for term info and week courses. It is created in initViews with the
     * activity's handler, so it is null before that runs or when the user is not logged in.
     */
    private TimetableService timetablePresenter;
    /**
     * 本地化操作
     */
    TimetableStore schedulePresenter;
    /**
     * 学期信息
     */
    TimeSlot timetableInfo;
    /**
     * 导航栏
     */
    TextView weekTitleTV;
    /**
     * The week arrow beside the title and the nav bar's right button. Both are created only in
     * initNavigationBar, so they are null when the user is not logged in.
     */
    ImageView weekArrowIV, navRightBtn;
    /**
     * 周选择弹窗
     */
    private WeekPopupWindow weekPopup;
    /**
     * 周课表、日课表Fragment
     */
    DayPagerFragment dayFragment;
    WeekCourseFragment weekFragment;
    /**
     * Whichever of the two fragments is on screen; it starts as the week fragment.
     */
    Fragment currentFragment;
    @Bind(R.id.timetable_tv_month)
    TextView mMonthTV;
    @Bind(R.id.timetable_tab_indicator)
    TabPageIndicator mTabVPIndicator;
    @Bind(R.id.timetable_underline_indicator)
    UnderlinePageIndicator mUnderlineVPIndicator;
    @Bind(R.id.timetable_iv_custom_class_btn)
    View mCustomCourseBtn;
    @Bind(R.id.timetable_iv_audit_class_btn)
    View mAuditCourseBtn;
    @Bind(R.id.timetable_iv_open_class_btn)
    View mOpenCourseBtn;

    /**
     * Bottom margins read from the inflated layout by saveButtonMargins. applyButtonLayout uses
     * them to put the buttons back after they have been moved.
     */
    private int customBtnBottomMargin, auditBtnBottomMargin, openBtnBottomMargin;
    /**
     * 按钮是否展开
     */
    boolean expanded = false;
    /**
     * Course lists keyed by week number. showCourses fills it only with non-empty lists, and a
     * successful edit clears it.
     */
    Map<Integer, List<DayCourses>> weekCourseMap = new HashMap<>();

    /**
     * The day the day fragment is anchored at. initDate and updateWeekTitle set it to a week-start
     * day.
     */
    Calendar selectedCalendar;
    /**
     * Request code for the custom-course editor, matched again in onActivityResult.
     */
    private final int editRequestCode = 10001;
    /**
     * The 1-based teaching week on display. It drives the title, the picker position and which
     * week is loaded.
     */
    Integer currentWeek = 1;
    /**
     * Scratch calendar shared by initDate, updateWeekTitle, updateMonthText and
     * createDefaultEntity. Each clears or overwrites it, so its value holds only until the next of
     * them runs.
     */
    Calendar weekCalendar = Calendar.getInstance();
    /**
     * 用于监听加载网络数据的接口回调
     */
    public Handler handler = new TimetableHandler(this);
    @Override
    protected int getLayoutId() {
        return R.layout.timetable;
    }

    /**
     * 根据课表数据和课表设置（个人信息）展示课表
     *
     * @param courses   展示课表数据
     * @param isFromNet 为false且无课程时提示无课
     * @param weekNo    周数
     */
    public void showCourses(final List<DayCourses> courses, boolean isFromNet, int weekNo) {
        // Both fragments get the same list. The day view opens at selectedCalendar, and the week
        // view is told which week it shows.
        dayFragment.setData(selectedCalendar.getTime(), courses, weekNo);
        weekFragment.setWeekCourses(currentWeek, courses, weekNo);

        // Only non-empty lists are cached, and they are stored under currentWeek rather than
        // weekNo. An empty result not from the network shows a toast; an empty network result
        // stays silent.
        if (courses != null && courses.size() > 0) {
            weekCourseMap.put(currentWeek, courses);
        } else {
            if (!isFromNet)
                ToastUtils.showMsgIfTopActivity(context, getString(R.string.no_classes));
        }
        // Redraws the day tabs after the fragments receive new data.
        mTabVPIndicator.notifyDataSetChanged();
    }

    /**
     * 月视图更新
     */
    final void updateMonthText() {
        // Calendar months are 0-based, so 1 is added. For example, index 2 gives 3, which is
        // zero-padded and shown as 03月.
        int month = weekCalendar.get(Calendar.MONTH) + 1;
        mMonthTV.setText(((month < 10) ? "0" : "") + month + "月");
    }

    /**
     * 更新导航栏周数标题、月份、日指示器和按钮布局
     */
    final void updateWeekTitle() {
        // Starts from today, then pins the week to the term's start weekday. That weekday comes
        // from the group key as a Calendar day-of-week number.
        weekCalendar.clear();
        weekCalendar.setTime(new Date());
        //如果当前时间还未到课表设定周数的开始时间
        if ((1 != DateUtils.toWeekdayNumber(Integer.parseInt(timetableInfo.getGroupKey()))) && (weekCalendar.get(Calendar.DAY_OF_WEEK)
                - DateUtils.toWeekdayNumber(Integer.parseInt(timetableInfo.getGroupKey()))) < 0) {
            // If the start weekday is not 1 and today's day-of-week number is below it, setting
            // the weekday within this calendar week could give a day after today. The calendar
            // therefore steps back a week first. For example, with start day 4 and today 2, it
            // moves back a week, then sets day 4.
            weekCalendar.add(Calendar.WEEK_OF_MONTH, -1);
        }
        weekCalendar.set(Calendar.DAY_OF_WEEK,
                DateUtils.toWeekdayNumber(Integer.parseInt(timetableInfo.getGroupKey())));
        // The day view starts at that week-start day.
        selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(weekCalendar.getTime());
        // Weeks elapsed from the term's start date to today, counted with the term's start
        // weekday. The code reads a negative count as meaning today is before the term.
        int periods = DateUtils.weeksBetweenAdjusted(
                DateUtils.toWeekdayNumber(Integer.parseInt(timetableInfo.getGroupKey())), timetableInfo.getStartDate(),
                DateUtils.getCurrentDate());


        if (periods < 0) {
            // Before the term starts, the view shows week 1, and the month and day tabs jump to
            // the term's first day.
            currentWeek = 1;
            //月定位到课表开学月
            try {
                // The start date must be yyyy-MM-dd. If parsing fails, the exception is logged and
                // weekCalendar keeps the week-start computed above.
                weekCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(timetableInfo.getStartDate()));
            } catch (ParseException e) {
                e.printStackTrace();
                LogUtils.logWarn(getClass(), e.toString());
            }
            weekCalendar.set(Calendar.DAY_OF_WEEK,
                    DateUtils.toWeekdayNumber(Integer.parseInt(timetableInfo.getGroupKey())));
            selectedCalendar.setTime(weekCalendar.getTime());
            updateMonthText();
            //日定位到课表开学周的第一天
            int position = DateUtils.toWeekdayNumber(Integer.parseInt(timetableInfo.getGroupKey())) - 1;
            // Tab indexes are 0-based while weekday numbers start at 1, so start weekday 2 selects
            // tab 1.
            mTabVPIndicator.setCurrentItem(position);
            mUnderlineVPIndicator.setCurrentItem(position);
        } else {
            // The elapsed count is 0-based. Zero whole weeks since the start therefore shows week
            // 1, and 3 shows week 4.
            currentWeek = ++periods;
        }
        LogUtils.logInfo(getClass(), weekTitleTV + "");
        weekTitleTV.setText("第" + currentWeek + "周");
        // Each title update makes a new listener that carries the current term's max week.
        WeekSelectClickListener listener = new WeekSelectClickListener(timetableInfo.getMaxWeek());
        weekTitleTV.setOnClickListener(listener);
        weekArrowIV.setOnClickListener(listener);

        // Every title update also collapses the add buttons and resets their layout.
        applyButtonLayout(timetableInfo);
    }

    /**
     * Before any term data exists, moves weekCalendar and selectedCalendar to Sunday of the
     * current calendar week and shows that month.
     */
    private void initDate() {
        weekCalendar.clear();
        weekCalendar.setTime(new Date());
        weekCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(weekCalendar.getTime());
        //月
        int month = weekCalendar.get(Calendar.MONTH) + 1;
        //如果小于10，加入0
        mMonthTV.setText(((month < 10) ? "0" : "") + month + "月");
    }

    /**
     * Resets the three buttons to their saved bottom margins, clears expanded and hides all three.
     * The open button is then shown only when the slot is pinned. saveButtonMargins must have run
     * first, or every margin becomes 0.
     */
    private void applyButtonLayout(TimeSlot ti) {
        expanded = false;
        RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) mCustomCourseBtn
                .getLayoutParams();
        param1.bottomMargin = customBtnBottomMargin;
        RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) mAuditCourseBtn
                .getLayoutParams();
        param2.bottomMargin = auditBtnBottomMargin;
        RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) mOpenCourseBtn
                .getLayoutParams();
        param3.bottomMargin = openBtnBottomMargin;
        mCustomCourseBtn.setLayoutParams(param1);
        mAuditCourseBtn.setLayoutParams(param2);
        mOpenCourseBtn.setLayoutParams(param3);
        mCustomCourseBtn.setVisibility(View.INVISIBLE);
        mAuditCourseBtn.setVisibility(View.INVISIBLE);
        mOpenCourseBtn.setVisibility(View.INVISIBLE);
        if (ti.isPinned()) {
            mOpenCourseBtn.setVisibility(View.VISIBLE);
        } else {
            mOpenCourseBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Asks the network service for term info; the answer comes back through handler.
     */
    final void loadTimetable() {
        timetablePresenter.loadTermInfo();// 发送请求
    }

    /**
     * Reads the term kept in preferences. If the term is missing or has no start date or group
     * key, it falls back to the network request.
     */
    final void reloadTimetable() {
        TimeSlot timetableInfo = UserPreferenceUtils.getTimetableInfo2(context);
        //空检查
        if (timetableInfo == null
                || TextUtils.isEmpty(timetableInfo.getStartDate())
                || TextUtils.isEmpty(timetableInfo.getGroupKey())
                || TextUtils.isEmpty("" + timetableInfo.getMaxWeek())) {
            // Both this early return and the normal path dismiss the loading dialog.
            loadTimetable();//重新读取数据
            LoadingDialogUtil.dismiss();
            return;
        }
        // sp存的课表选项信息跟本地已存的课表时间选项不一致时 更改导航栏课表时间显示
        if (timetableInfo != null && !timetableInfo.isSameSlot(this.timetableInfo, timetableInfo)) {
            this.timetableInfo = timetableInfo;
            updateWeekTitle();
        }
        // Loads currentWeek from local storage; the results arrive through handler.
        schedulePresenter.loadWeekTimetable(currentWeek);
        LoadingDialogUtil.dismiss();
    }

    /**
     * Requests currentWeek's courses from the network service.
     */
    final void loadWeek() {
        timetablePresenter.loadWeekCourses(currentWeek);
    }


    /**
     * 初始化默认学期信息：开始时间按当前月份取3月1日或9月1日
     */
    private TimeSlot createDefaultEntity() {
        // The start date of a fresh TimeSlot is tested before defaults fill it: 25 weeks and group
        // key 7.
        TimeSlot ti = new TimeSlot();
        if (TextUtils.isEmpty(ti.getStartDate())) {
            ti.setMaxWeek(25);
            ti.setGroupKey("7");

            // Reuses the shared weekCalendar, which is left at today.
            weekCalendar.clear();
            weekCalendar.setTime(new Date());
            // The month is 0-based. January and February (0 and 1) map to 09-01 of the previous
            // year, March to August (2 to 7) map to 03-01 of this year, and later months map to
            // 09-01 of this year. For example, month 1 gives the previous year's 09-01.
            int month = weekCalendar.get(Calendar.MONTH);
            int year = weekCalendar.get(Calendar.YEAR);
            if (month <= 1) {
                year -= 1;
            }
            if (month < 8 && month > 1) {
                ti.setStartDate(year + "-03-01");
            } else {
                ti.setStartDate(year + "-09-01");
            }
        }
        return ti;
    }

    /**
     * 是否已登录
     */
    protected final boolean isLogin() {
        // Requires both a current user and that user's logged-in flag.
        return AppConfig2.currentUser != null && AppConfig2.currentUser.isLogined();
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        // Runs only when logged in. It relies on the fragments, loaders and timetableInfo that
        // initViews builds, because updateWeekTitle and reloadTimetable use all of them.
        if (isLogin()) {
            weekTitleTV = navigationBarHelper.getCenterTitle();
            weekTitleTV.setText("第" + currentWeek + "周");
            weekArrowIV = new ImageView(context);
            RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            arrowParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            // The arrow is placed right of the title, pulled back by a negative 50dp left margin
            // and given 6dp of left padding.
            arrowParams.addRule(RelativeLayout.RIGHT_OF, weekTitleTV.getId());
            arrowParams.setMargins(-DensityUtil.dpToPx(context, 50), 0, 0, 0);
            weekArrowIV.setLayoutParams(arrowParams);
            weekArrowIV.setPadding(DensityUtil.dpToPx(context, 6), 0, 0, 0);
            weekArrowIV.setImageResource(R.drawable.schedule_down_btn);
            navigationBarHelper.addCustomView(weekArrowIV);
            navigationBarHelper.setRightButtonImage(R.drawable.nav_timetable_day);
            navRightBtn = navigationBarHelper.getRightButton();
            // The week title is computed first because reloadTimetable loads currentWeek and
            // compares terms against timetableInfo.
            updateWeekTitle();
            reloadTimetable();
            // The receiver is registered only here, so onDestroy unregisters it only when it is
            // non-null.
            registerUpdateReceiver();
        }
    }

    private UpdateTimetableBroadcastReceiver updateReceiver;

    /**
     * Listens for both timetable update actions and passes them to a TimetableUpdateListener that
     * holds this activity.
     */
    private void registerUpdateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelnevel.android.lyyd.report.action.UPDATE_TIMETABLE");
        filter.addAction("com.pelnevel.android.lyyd.report.action.UPDATE_TIMESELECT");
        updateReceiver = new UpdateTimetableBroadcastReceiver(new TimetableUpdateListener(this));
        registerReceiver(updateReceiver, filter);
    }

    @Override
    public void initViews() {
        // When not logged in, the screen is not built: the login screen opens and every activity
        // is finished.
        if (isLogin()) {
            initDate();
            weekFragment = new WeekCourseFragment();
            dayFragment = new DayPagerFragment();
            // The day fragment drives both tab indicators.
            dayFragment.addIndicator(mTabVPIndicator);
            dayFragment.addIndicator(mUnderlineVPIndicator);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.timetable_content_container, weekFragment);
            transaction.add(R.id.timetable_content_container, dayFragment);
            // Both fragments are added once and later toggled by hide and show; the week view
            // appears first.
            transaction.hide(dayFragment).show(weekFragment);
            transaction.commit();
            // tab 不可点击，只可看，左右滑动查看
            mTabVPIndicator.setIsTabClickable(false);
            currentFragment = weekFragment;


            //初始化ti,周title，view按钮布局
            timetableInfo = createDefaultEntity();
            // Margins must be read from the untouched layout before applyButtonLayout writes them
            // back.
            saveButtonMargins();

            applyButtonLayout(timetableInfo);
            // Both loaders report to the same handler. currentWeek is first computed here from the
            // default term with weekday 1, and updateWeekTitle later recomputes it with the term's
            // own weekday.
            timetablePresenter = new TimetableService(context, handler);
            schedulePresenter = new TimetableStore(context, handler);
            // 设置当前周，用于周视图
            currentWeek = DateUtils.weeksBetweenAdjusted(1, timetableInfo.getStartDate(), DateUtils.getCurrentDate()) + 1;
        } else {
            launchActivity(LoginActivity.class);
            YBGApplication.getApplication().finishAllActivities();
        }

    }

    /**
     * Records the bottom margin of each of the three buttons as set in the layout.
     */
    private void saveButtonMargins() {
        RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) mCustomCourseBtn
                .getLayoutParams();
        customBtnBottomMargin = param1.bottomMargin;
        RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) mAuditCourseBtn
                .getLayoutParams();
        auditBtnBottomMargin = param2.bottomMargin;
        RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) mOpenCourseBtn
                .getLayoutParams();
        openBtnBottomMargin = param3.bottomMargin;
    }

    /**
     * 自定义课程
     */
    @OnClick(R.id.timetable_iv_custom_class_btn)
    void jumpToCustomTimetableActivity() {
        // Does nothing unless the button is VISIBLE, which expandActionButtons sets.
        if (mCustomCourseBtn.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(context, EditCourseActivity.class);
            // The editor opens with reuseflag 2 and reports back under editRequestCode.
            intent.putExtra("reuseflag", 2);
            jumpToActivityForResultFromRight(intent, editRequestCode);
            StatisticAnalysisUtil
                    .countKeyEvent2(context, StatisticAnalysisUtil.CourseKeyEvents.courseUserDefined);
            StatisticAnalysisUtil.recordTimedEvent(
                    StatisticAnalysisUtil.CourseKeyEvents.courseUserDefined);
        }
    }

    /**
     * 旁听课程
     */
    @OnClick(R.id.timetable_iv_audit_class_btn)
    void jumpToChooseAcademyActivity() {
        // Does nothing unless the button is VISIBLE, which expandActionButtons sets.
        if (mAuditCourseBtn.getVisibility() == View.VISIBLE) {
            launchActivityFromRight(ChooseAcademyActivity.class);
            StatisticAnalysisUtil.countKeyEvent2(context,
                    StatisticAnalysisUtil.CourseKeyEvents.courseAddClass);
            StatisticAnalysisUtil.recordTimedEvent(
                    StatisticAnalysisUtil.CourseKeyEvents.courseAddClass);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful return from the editor clears the week cache and reloads, so cached
        // weeks do not hide edited courses.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case editRequestCode:
                    weekCourseMap.clear();
                    reloadTimetable();
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.timetable_iv_open_class_btn)
    void openAuditAndCustom() {
        if (mOpenCourseBtn.getVisibility() == View.VISIBLE) {
            // Running animations are cancelled first, so a tap during an animation starts the new
            // one from a cleared state.
            cancelButtonAnimations();
            // expanded chooses the direction; applyButtonLayout resets it to false.
            if (expanded) {
                collapseActionButtons();
            } else {
                expandActionButtons();
            }
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.CourseKeyEvents.courseAdd);
            StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.CourseKeyEvents.courseAdd);
        }
    }

    private void collapseActionButtons() {
        // Reverses expandActionButtons over 500 ms. The open button turns back from 45 to 0
        // degrees and each button slides down by the distance it rose. fillAfter keeps each view
        // at its end position.
        RotateAnimation rotateAnimation1 = new RotateAnimation(45f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation1.setDuration(500);
        rotateAnimation1.setFillAfter(true);
        // The audit button drops by its own height and the custom button by both heights. For
        // example, with 48px buttons the audit button moves 48 and the custom button 96.
        TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 0, 0,
                mAuditCourseBtn.getHeight());
        translateAnimation1.setDuration(500);
        translateAnimation1.setFillAfter(true);
        // The end of each slide is handled by a listener class constructed with this activity.
        translateAnimation1
                .setAnimationListener(new AuditButtonHideAnimationListener(this));
        TranslateAnimation translateAnimation2 = new TranslateAnimation(0, 0, 0,
                (mAuditCourseBtn.getHeight() + mCustomCourseBtn.getHeight()));
        translateAnimation2.setDuration(500);
        translateAnimation2.setFillAfter(true);
        translateAnimation2
                .setAnimationListener(new CustomButtonHideAnimationListener(this));
        mOpenCourseBtn.startAnimation(rotateAnimation1);
        mAuditCourseBtn.startAnimation(translateAnimation1);
        mCustomCourseBtn.startAnimation(translateAnimation2);
    }

    /**
     * Cancels and detaches whatever animation each of the three buttons carries. Each button is
     * checked for null because a button that has not been animated has none.
     */
    private void cancelButtonAnimations() {
        if (mOpenCourseBtn.getAnimation() != null) {
            mOpenCourseBtn.getAnimation().cancel();
            mOpenCourseBtn.clearAnimation();
        }
        if (mAuditCourseBtn.getAnimation() != null) {
            mAuditCourseBtn.getAnimation().cancel();
            mAuditCourseBtn.clearAnimation();
        }
        if (mCustomCourseBtn.getAnimation() != null) {
            mCustomCourseBtn.getAnimation().cancel();
            mCustomCourseBtn.clearAnimation();
        }
    }

    private void expandActionButtons() {
        // Without term info, nothing is shown or animated.
        if (timetableInfo != null) {
            // The buttons are made visible before they move so they are drawn during the slide. A
            // negative y offset moves them up.
            mAuditCourseBtn.setVisibility(View.VISIBLE);
            mCustomCourseBtn.setVisibility(View.VISIBLE);
            RotateAnimation rotateAnimation1 = new RotateAnimation(0f, 45f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation1.setDuration(500);
            rotateAnimation1.setFillAfter(true);
            // The audit button rises one height, and the custom button rises both heights to stack
            // above it.
            TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 0, 0,
                    -mAuditCourseBtn.getHeight());
            translateAnimation1.setDuration(500);
            translateAnimation1.setFillAfter(true);
            translateAnimation1
                    .setAnimationListener(new AuditButtonShowAnimationListener(this));
            TranslateAnimation translateAnimation2 = new TranslateAnimation(0, 0, 0,
                    -(mAuditCourseBtn.getHeight() + mCustomCourseBtn.getHeight()));
            translateAnimation2.setDuration(500);
            translateAnimation2.setFillAfter(true);
            translateAnimation2
                    .setAnimationListener(new CustomButtonShowAnimationListener(this));

            mOpenCourseBtn.startAnimation(rotateAnimation1);
            mAuditCourseBtn.startAnimation(translateAnimation1);
            mCustomCourseBtn.startAnimation(translateAnimation2);
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver exists only after a logged-in navigation setup, so it is unregistered only
        // then.
        if (updateReceiver != null)
            unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public void setListener() {
        if (isLogin()) {
            // navRightBtn is set only when logged in, hence the same guard.
            navRightBtn.setOnClickListener(new ViewSwitchClickListener(this));
        }
    }

    /**
     * Opens the week picker when the week title or the arrow is tapped.
     */
    class WeekSelectClickListener implements View.OnClickListener {
        final TimetableActivity activity = TimetableActivity.this;
        /**
         * The constructor overwrites this with the term's max week.
         */
        private int defaultWeek = 25;

        public WeekSelectClickListener(int defaultWeek) {
            this.defaultWeek = defaultWeek;
        }

        @Override
        public void onClick(View v) {
            // The popup is built once, with the week count and week known at that first click.
            // Later clicks reuse it.
            if (weekPopup == null) {
                weekPopup = new WeekPopupWindow(context, defaultWeek, currentWeek, new WeekChangeListener(this));
                weekPopup.setOnDismissListener(new WeekPopupDismissListener(this));
            }
            // On each show, the popup scrolls to the current week, appears just below the title
            // with a divider-sized offset, and the arrow flips to point up.
            if (!weekPopup.isShowing()) {
                weekPopup.scrollToWeek(currentWeek);
                weekPopup.showAsDropDown(weekTitleTV, 0, getResources().getDimensionPixelOffset(R.dimen.divider_normal_size));
                weekArrowIV.setImageResource(R.drawable.schedule_up_btn);
            }
        }
    }
}
