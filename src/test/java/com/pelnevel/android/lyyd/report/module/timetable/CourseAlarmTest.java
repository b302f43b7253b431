package com.pelnevel.android.lyyd.report.module.timetable;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;
import com.pelnevel.android.lyyd.report.module.timetable.course.TimetableStore;
import com.pelnevel.android.lyyd.report.module.timetable.entity.DayCourses;
import com.pelnevel.android.lyyd.report.module.timetable.widget.CourseBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stub.server.TimetableRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily "today's / tomorrow's courses" notification and the wear lesson alarms. */
@RunWith(RobolectricTestRunner.class)
public class CourseAlarmTest {

    private static final String DAILY = "com.pelnevel.android.lyyd.report.action.TimeTable_ALARM_RECEIVER";
    private static final String WEAR = "com.pelnevel.android.lyyd.report.action.TimeTable_WEAR_ALARM_RECEIVER";

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
        // A term whose weeks start today (today is the first day of week 3): today has English
        // (sections 5-6), tomorrow starts with data structures in section 1, the rest is later.
        int today = LocalDate.now().getDayOfWeek().getValue();
        JsonObject term = TimetableRoutes.current().term("10001");
        term.addProperty("firstDayOfWeek", String.valueOf(today));
        term.addProperty("ksrq2", LocalDate.now().minusWeeks(2).toString());
        for (JsonObject c : TimetableRoutes.current().timetableOf("10001", "2015001")) {
            String name = c.get("kcmc").getAsString();
            int day = "大学英语（三）".equals(name) ? today : "数据结构".equals(name) && "1-2".equals(c.get("djj").getAsString()) ? today + 1 : today + 3;
            c.addProperty("xqj", String.valueOf((day - 1) % 7 + 1));
        }
        // The timetable opened once fills the local store the alarms read.
        TimetableActivity timetable = TestSupport.start(new Intent("schedule"));
        CourseBox box = (CourseBox) timetable.findViewById(R.id.timetable_week_view_course_box);
        TestSupport.waitUntil("the week saved", () -> hasCourses(new TimetableStore(TestSupport.app(), null).queryWeekTimetable(3)));
        timetable.finish();
    }

    private static boolean hasCourses(List<DayCourses> week) {
        for (DayCourses day : week) {
            if (day.getCourses().size() > 0) {
                return true;
            }
        }
        return false;
    }

    private static List<String> notificationTexts() {
        List<String> texts = new ArrayList<String>();
        NotificationManager manager = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            texts.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + "|" + n.extras.getCharSequence(Notification.EXTRA_TEXT)
                    + "|" + n.extras.getCharSequence(Notification.EXTRA_TITLE_BIG));
        }
        return texts;
    }

    @Test
    public void dailyAlarmTellsTodaysOrTomorrowsCoursesOnce() {
        UserPreferenceUtils.updateAlarmReceiverAllowFlag(TestSupport.app(), true);
        boolean am = Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM;
        TestSupport.app().sendBroadcast(new Intent(DAILY).setPackage(TestSupport.app().getPackageName()));
        TestSupport.idle();
        List<String> texts = notificationTexts();
        assertEquals(texts.toString(), 1, texts.size());
        // Mornings: today's courses (unless the day starts in section 1); evenings: tomorrow's, when they start in section 1.
        assertTrue(texts.get(0), texts.get(0).contains(am ? "【5-6】  【大学英语（三）】  【外语楼-402】" : "【1-2】  【数据结构】  【教一-101】"));
        if (am) {
            // The morning notice comes once a day.
            TestSupport.app().sendBroadcast(new Intent(DAILY).setPackage(TestSupport.app().getPackageName()));
            TestSupport.idle();
            assertEquals(1, notificationTexts().size());
        }
    }

    @Test
    public void wearAlarmsFollowTheSectionTimesAndRingBeforeALesson() {
        UserPreferenceUtils.updateAlarmReceiverWearAllowFlag(TestSupport.app(), true);
        // The main screen loads the section times and sets the daily alarms, among them the 03:00 one.
        TestSupport.start(MainActivity.class);
        TestSupport.waitUntil("the section times", () -> UserPreferenceUtils.getCourseSectionInfo2(TestSupport.app()) != null
                && UserPreferenceUtils.getCourseSectionInfo2(TestSupport.app()).size() == 12);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) TestSupport.app().getSystemService(Context.ALARM_SERVICE));

        // 03:00: the lesson alarms are set again from the section times (none before 03:00).
        TestSupport.app().sendBroadcast(new Intent(WEAR).setPackage(TestSupport.app().getPackageName()));
        TestSupport.idle();
        ShadowAlarmManager.ScheduledAlarm english = null;
        int lessonAlarms = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (WEAR.equals(intent.getAction()) && intent.hasExtra("StartTime")) {
                lessonAlarms++;
                if ("14:00".equals(intent.getStringExtra("StartTime"))) {
                    english = alarm;
                }
            }
        }
        boolean afterThree = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 3;
        assertTrue("lesson alarms: " + lessonAlarms, afterThree ? lessonAlarms >= 12 && english != null : lessonAlarms == 0);

        // The 14:00 lesson alarm: a wear notification for today's English class.
        TestSupport.app().sendBroadcast(new Intent(WEAR).setPackage(TestSupport.app().getPackageName()).putExtra("StartTime", "14:00"));
        TestSupport.waitUntil("the lesson notification", () -> notificationTexts().toString().contains("大学英语（三）"));
        assertTrue(notificationTexts().toString(), notificationTexts().toString().contains("外语楼-402") || notificationTexts().size() == 1);
    }
}
