/*
 * Handles a scheduled broadcast by deciding whether to remind a logged-in user about today's
 * courses, at most once per day. onReceive checks login, the notify setting and the stored daily
 * mark, loads the saved TimetableInfo, and turns its week day and start date into a 1-based
 * section number; only a valid section starts a CourseFetcher, whose result comes back through the
 * handler. The handler then either lists today's non-empty courses or, when there is no data, may
 * post a fallback notice. Both paths end in notifyUser, which picks a launch or timetable intent
 * by foreground state, posts with today's stamp as the id and saves that stamp as the mark. The
 * context and timetableInfo fields, set in onReceive, are shared with these later callbacks.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.time.TimetableSettings;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.utils.ReportUtils;
import com.pelnevel.android.lyyd.report.module.timetable.TimetableActivity;
import com.pelnevel.android.lyyd.report.module.timetable.data.CourseFetcher;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.entity.DaySchedule;
import com.pelnevel.android.lyyd.report.module.timetable.entity.TimetableInfo;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Set in onReceive before the fetch starts and read by the notify methods afterwards; null
     * until then.
     */
    private Context context;
    /**
     * Loaded in onReceive; both notify methods return without posting while it is null.
     */
    private TimetableInfo timetableInfo;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs
     * this receiver; it is passed to CourseFetcher in onReceive, and its message object is read as
     * the fetched schedule.
     */
    public Handler handler = new ReceiverHandler(this);

    static class ReceiverHandler extends Handler {
        private WeakReference<AlarmReceiver> reference;
        // Keeps the receiver alive until the fetch result arrives, since nothing else holds it
        // once onReceive has returned.
        private final AlarmReceiver owner;

        ReceiverHandler(AlarmReceiver instance) {
            reference = new WeakReference<>(instance);
            owner = instance;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // The handler also holds the receiver strongly, so it is still reachable when the fetch
            // completes.
            AlarmReceiver instance = reference.get();

            if (instance != null) {
                // The instanceof check guards the cast; a non-list object, or a list in which
                // every day has an empty course list, falls through to the no-data path.
                if (msg.obj instanceof List && instance.hasCourses((List<DaySchedule>) msg.obj)) {
                    instance.notifyCourses((List<DaySchedule>) msg.obj);
                } else {
                    instance.notifyNoDataThisWeek();
                }
            }
        }
    }

    /**
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // notifyUser saves today's stamp under this mark, so a match further down means a
        // notification was already posted today.
        String userName = ReportUtils.getLastNotifyMark(context);
        if(!isLoggedIn()) {
            return;
        }
        // 1、判断是否在通知栏时间段
        if (!ReportUtils.isNotifyEnabled(context) ) {
            return;
        }

        if(!TextUtils.isEmpty(userName) && TimetableSettings.getTodayStamp().equals(userName)) {
            // 已记录相同标记则退出
            return;
        }
        this.context = context;
        // 2、如果没有获取到数据那么直接退出
        timetableInfo = ReportUtils.getTimetableInfo(context);
        if (timetableInfo == null) {
            return;
        }
        // Week day and start date feed computeCurrentSection, so either one being empty stops the
        // run here.
        if(TextUtils.isEmpty(timetableInfo.getStartDate()) || TextUtils.isEmpty(timetableInfo.getWeekDay()) || TextUtils.isEmpty(""+timetableInfo.getSectionCount())) {
            return;
        }
        // 3、如果无交集则退出
        int currSection = computeCurrentSection(timetableInfo);

        // -1 means the week day was outside 1..7, failed to parse, or the computed section fell
        // outside the timetable's section count.
        if (currSection == -1) {
            return;
        }
        // 4、开始同步数据
        // 重新刷新本周课表数据
        CourseFetcher courseFetcher = new CourseFetcher(this.context,handler);
        // The result arrives later through handler, not from this call, so the fields set above
        // must stay in place for it.
        courseFetcher.fetchCourses(currSection);
    }

    /**
     * 通知课表
     *
     * @param daySchedules
     */
    private void notifyCourses(List<DaySchedule> daySchedules) {
        if (timetableInfo == null)
            return;
        // Only the schedule whose week day equals today's Monday-based index is used; the return
        // after it stops the loop, and with no matching day nothing is posted.
        for (DaySchedule daySchedule : daySchedules) {
            if (daySchedule.getWeekDay() != getTodayIndex())
                continue;
            if (daySchedule.getCourses().size() > 0) {
                StringBuffer courseBuffer = new StringBuffer();
                int courseNum = 0;
                for (Course course : daySchedule.getCourses()) {
                    // Placeholder courses are skipped, so a day holding only placeholders posts
                    // nothing even though hasCourses accepted the list.
                    if (course.isEmptyCourse()) {
                        continue;
                    }
                    courseNum++;
                    courseBuffer.append("【" + course.getSectionOfDay() + "】");
                    courseBuffer.append("  " + "【" + course.getCourseName() + "】");
                    courseBuffer.append("  【" + course.getPlace() + "】\n");
                }
                if (courseNum > 0) {
                    // The title wraps the count in two resource strings, e.g. three courses gives
                    // title1 + 3 + title2, and the same text also serves as the ticker.
                    String title =context.getResources().getString(R.string.alarmreceiver_thisweek_hasdata_title1) + courseNum
                            + context.getResources().getString(R.string.alarmreceiver_thisweek_hasdata_title2);
                    notifyUser(title, courseBuffer.toString(), title);
                }
            }
            return;
        }
    }

    /**
     * 通知该周没有课表
     */
    final void notifyNoDataThisWeek() {
        if (timetableInfo == null) {
            return;
        }
        // A stored week day below 7 allows the notice only on that day or the next: with week day
        // 3, today 3 or 4 passes and today 5 returns. A week day of 7 or more allows only Sunday
        // (7) or Monday (1). A non-numeric value throws NumberFormatException from parseInt.
        if (Integer.parseInt(timetableInfo.getWeekDay()) < 7) {
            if (getTodayIndex() - Integer.parseInt(timetableInfo.getWeekDay()) < 0
                    || getTodayIndex() - Integer.parseInt(timetableInfo.getWeekDay()) >= 2) {
                return;
            }
        } else if (7 != getTodayIndex() && 1 != getTodayIndex()) {
            return;
        }
        notifyUser(context.getResources().getString(R.string.alarmreceiver_title),context.getResources().getString(R.string.alarmreceiver_thisweek_nodata_content),
                context.getResources().getString(R.string.alarmreceiver_thisweek_nodata_ticker));
    }

    /**
     * 展示通知
     *
     * @param title
     * @param content
     * @param ticker
     */
    private void notifyUser(String title, String content, String ticker) {
        // Outside the foreground the tap opens the app's launcher entry; in the foreground it
        // opens the timetable screen directly. Either way the id is today's stamp parsed as an
        // int, so a second post on the same day replaces the first.
        if (!isAppInForeground(context)) {
            showNotification(context, getLaunchIntent(context), title, content, ticker, Integer.parseInt(TimetableSettings.getTodayStamp()));
        } else {
            showNotification(context, getTimetableIntent(context), title, content, ticker, Integer.parseInt(TimetableSettings.getTodayStamp()));
        }
        // 记录已通知的标记
        ReportUtils.saveLastNotifyMark(context,TimetableSettings.getTodayStamp());
    }

    /**
     * 程序运行在后台，则直接重新启动
     *
     * @return
     */
    public Intent getLaunchIntent(Context ctx) {
        Intent i = ctx.getPackageManager().getLaunchIntentForPackage(
                ctx.getPackageName());
        // ACTION_MAIN with the launcher category makes this match a start from the home screen,
        // and NEW_TASK starts it in a task of its own because there is no calling activity.
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * 判断是否为登录状态
     * @return
     */
    protected final boolean isLoggedIn() {
        // Reads the shared AppConfig2 user; having no user object counts as logged out.
        if (AppConfig2.currentUser != null && AppConfig2.currentUser.isLogined()){
            return true;
        }
        return false;
    }

    /**
     * 程序运行在前台，则启动页面
     *
     * @return
     */
    public Intent getTimetableIntent(Context ctx) {
        Intent i = new Intent();
        i.setClass(context,TimetableActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * 显示通知
     *
     * @param context
     * @param intent
     * @param title
     * @param text
     * @param tiker
     */
    private void showNotification(Context context, Intent intent,
                                  String title, String text, String tiker, int id) {
        // The fixed request code 100 with FLAG_UPDATE_CURRENT means a PendingIntent matching an
        // earlier one is reused and given this intent's extras instead of a new one being made.
        PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 100,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Notification.Builder.build() exists only from API 16, so older versions take the legacy
        // path, which uses getNotification() instead.
        if (Build.VERSION.SDK_INT < 16) {
            System.out.println("走v14版本");
            showLegacyNotification(context, pendingIntent, title, text, tiker, id);
        } else {
            System.out.println("走v15版本");
            showCompatNotification(context, pendingIntent, title, text, tiker, id);
        }
    }

    /**
     * 获取今天的索引位置
     *
     * @return
     */
    private int getTodayIndex() {
        // convertWeekDay turns Calendar's Sunday-first numbering into a Monday-first index, e.g. a
        // Wednesday has DAY_OF_WEEK 4 and gives 3, while a Sunday has 1 and gives 7.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(new Date());
        return convertWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Returns true as soon as any day has a non-empty course list; placeholder courses count here
     * too, and an empty list of days gives false.
     */
    private boolean hasCourses(List<DaySchedule> daySchedules) {
        for (DaySchedule daySchedule : daySchedules) {
            int size = daySchedule.getCourses().size();
            if (size > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 移动日期
     *
     * @param day
     * @return
     */
    private int shiftWeekDay(int day) {
        // Rotates a day number forward by one with 7 wrapping to 1, e.g. 3 gives 4 and 7 gives 1;
        // any value outside 1..7 leaves -1.
        int dayIndex = -1;
        switch (day) {
            case 1: {
                dayIndex = 2;
                break;
            }
            case 2: {
                dayIndex = 3;
                break;
            }
            case 3: {
                dayIndex = 4;
                break;
            }
            case 4: {
                dayIndex = 5;
                break;
            }
            case 5: {
                dayIndex = 6;
                break;
            }
            case 6: {
                dayIndex = 7;
                break;
            }
            case 7: {
                dayIndex = 1;
                break;
            }
        }
        return dayIndex;
    }

    /**
     * 星期几
     *
     * @param day
     * @return
     */
    private int convertWeekDay(int day) {

        // This undoes shiftWeekDay for 1..7: 1 maps to 7 and every other value drops by one.
        return (1 == day) ? 7 : day - 1;
    }

    /**
     * 计算当前是第几节课
     *
     * @return
     */
    private int computeCurrentSection(TimetableInfo timetableInfo) {
        int sectionIndex = -1;
        try {
            // A parse failure here and any exception from computeSectionIndex are both swallowed
            // below, leaving the result at -1.
            int weekDay = Integer.parseInt(timetableInfo.getWeekDay());
            weekDay = shiftWeekDay(weekDay);

            if (-1 != weekDay) {
                Integer section = TimetableSettings.computeSectionIndex(weekDay,
                        timetableInfo.getStartDate(), TimetableSettings.getCurrentTime());

                // A zero-based section inside [0, sectionCount) is returned 1-based: with 8
                // sections, 0 gives 1 and 7 gives 8, while 8 or null gives -1.
                if (section != null && section >= 0 && section < timetableInfo.getSectionCount()) {
                    sectionIndex = section.intValue() + 1;
                }
            }
        } catch (Exception e) {
        }
        return sectionIndex;
    }

    /**
     * 判断程序是否在前台运行
     *
     * @return
     */
    private boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Asking for one task returns at most the front task, so only that task is checked.
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager
                .getRunningTasks(1);
        // Task package names are compared with this apk_name string resource.
        String myActivityName = context.getString(R.string.apk_name);
        // The app counts as in the foreground if the front task has this package at both its top
        // and its base.
        for (ActivityManager.RunningTaskInfo runningTask : tasksInfo) {
            if (runningTask.topActivity.getPackageName().equals(myActivityName)
                    && runningTask.baseActivity.getPackageName().equals(
                    myActivityName)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    private void showLegacyNotification(Context context, PendingIntent pendingIntent,
                                        String title, String text, String tiker, int id) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.drawable.icon);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setTicker(tiker);
        // Auto-cancel removes the notification once it is tapped, and notify with an id already in
        // use replaces the earlier notification.
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        // 3、创建通知文件 V14 专用
        Notification notification = builder.getNotification();
        // 4、发送通知
        notificationManager.notify(id, notification);
    }

    // 显示兼容的通知
    private void showCompatNotification(Context context, PendingIntent pendingIntent,
                                        String title, String text, String tiker, int id) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // 2、定义一个builder--用于创建一个通知文件
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context);
        builder.setSmallIcon(R.drawable.icon);
        builder.setContentTitle(title);
        builder.setTicker(tiker);
        builder.setContentText(text);
        builder.setWhen(System.currentTimeMillis());
        // Not ongoing and auto-cancelled, so the user can swipe it away or clear it by tapping, as
        // on the legacy path.
        builder.setOngoing(false);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        // 3、创建通知文件
        Notification notification = builder.build();
        // 4、发送通知
        notificationManager.notify(id, notification);
    }
}
