/*
 * Drives the exam reminder from start to notification under Robolectric. Starting the main screen
 * makes the app store three coming exams, each with a reminder time, and schedule one alarm per
 * exam for the receiver action. The test picks the alarm whose trigger time equals the first
 * exam's reminder time and sends its saved broadcast while the app is shown as the front task. It
 * then checks the single notification, that the fired reminder is removed from the stored list,
 * and that tapping the notification leads to the exam list.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.examination.data.ComingExamInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exam reminder: coming exams stored as alarms at start, the alarm's notification. */
@RunWith(RobolectricTestRunner.class)
public class ExamReminderTest {

    @Before
    public void setUp() throws Exception {
        // Every test here begins with the servers running and a student logged in, and the exams
        // that the main screen loads come through that session.
        TestSupport.startServers();
        TestSupport.loginStudent();
    }

    /** Stops the stand-in server: a test class of another graphics mode runs in another sandbox. */
    @After
    public void tearDown() {
        // Queued work runs while the server still answers, and the server is stopped only after
        // that.
        TestSupport.idle();
        StubServer.stop();
    }

    @Test
    public void theStartStoresComingExamsAsAlarmsAndAnAlarmShowsItsNotification() throws Exception {
        TestSupport.start(MainActivity.class);
        Context app = TestSupport.app();
        // A count of three stored exams is the sign that the start has finished loading; reading
        // the list earlier could give an empty or partial list.
        TestSupport.waitUntil("the coming exams stored", () -> UserPreferenceUtils.getCommingExamList2(app).size() == 3);
        // 操作系统 (one day before), 计算机网络 (one hour before), 大学英语六级 (three days before)
        ArrayList<ComingExamInfo> stored = UserPreferenceUtils.getCommingExamList2(app);
        ComingExamInfo os = stored.get(0);
        assertEquals("操作系统", os.getCourseName());
        SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        // The stored reminder time is the start time less one day, so a start at 09:00 gives a
        // reminder at 09:00 the day before. Both strings are parsed with the minute pattern, so
        // the two values are compared in whole minutes.
        assertEquals(minutes.parse(os.getStartTime()).getTime() - 24 * 3600000L, minutes.parse(os.getTime()).getTime());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Only alarms whose saved intent carries this action are counted, so alarms set by other
        // parts of the app leave the count of three unchanged.
        String action = "com.pelnevel.android.lyyd.report.action.MyExam_ALARM_RECEIVER";
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = new ArrayList<ShadowAlarmManager.ScheduledAlarm>();
        ShadowAlarmManager.ScheduledAlarm osAlarm = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                scheduled.add(alarm);
                // The first exam's alarm is found by matching its trigger time to the stored
                // reminder time. If no alarm matches, osAlarm stays null and reading its operation
                // below throws.
                if (alarm.getTriggerAtMs() == minutes.parse(os.getTime()).getTime()) {
                    osAlarm = alarm;
                }
            }
        }
        // One alarm for each stored exam.
        assertEquals(3, scheduled.size());
        // the alarm goes off: its broadcast reaches MyExamAlarmReceiver, which notifies
        Intent fired = shadowOf(osAlarm.operation).getSavedIntent();
        assertEquals("操作系统", fired.getStringExtra("coursename"));
        // the app is in front
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The top and base activity are both set to the main screen, so the task list reports one
        // task of this app with the main screen in front.
        task.topActivity = new ComponentName(app, MainActivity.class);
        task.baseActivity = task.topActivity;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The saved intent is sent by hand because the shadow alarm manager only records alarms
        // and never fires them.
        app.sendBroadcast(fired);
        TestSupport.idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        // The title joins the exam title with the one-day text, which matches the one-day offset
        // checked for this exam above.
        assertEquals(app.getString(R.string.my_exam_noticetitle) + app.getString(R.string.my_alarmtime_noticetitleoneday),
                shadowOf(n).getContentTitle().toString());
        assertTrue(shadowOf(n).getContentText().toString().contains("操作系统"));
        // the reminder is used up
        assertEquals(2, UserPreferenceUtils.getCommingExamList2(app).size());
        // tapping it opens the exam list
        PendingIntent open = n.contentIntent;
        // The intent is checked as an activity intent first, so send() opens a screen rather than
        // sending a broadcast.
        assertTrue(shadowOf(open).isActivityIntent());
        open.send();
        // The screen that send() started is read as the next started intent.
        assertEquals(ExamListActivity.class.getName(), TestSupport.nextIntent().getComponent().getClassName());
    }
}
