/*
 * Drives the timetable alarms end to end under Robolectric against the stub servers. Each test
 * moves the JVM's default time zone so that the device clock reads a chosen hour. It then rewrites
 * the stub term and timetable around today and opens the timetable once, which fills the local
 * store. The daily alarm fires by broadcasting its action to the app's own package, and the posted
 * notifications are read back from the shadow NotificationManager as title|text|big-title strings.
 * The wear test also reads the alarms set in the shadow AlarmManager and fires the lesson alarm
 * for one start time.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;
import com.pelnevel.android.lyyd.report.module.timetable.course.TimetableStore;
import com.pelnevel.android.lyyd.report.module.timetable.entity.DayCourses;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.List;

import stub.server.TimetableRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily "today's / tomorrow's courses" notification and the wear lesson alarms. */
@RunWith(RobolectricTestRunner.class)
public class CourseAlarmTest {

    /**
     * Actions of the two alarm broadcasts; the tests send them with setPackage, so only this app's
     * receivers get them.
     */
    private static final String DAILY = "com.pelnevel.android.lyyd.report.action.TimeTable_ALARM_RECEIVER";
    private static final String WEAR = "com.pelnevel.android.lyyd.report.action.TimeTable_WEAR_ALARM_RECEIVER";

    /**
     * Read when JUnit builds the test instance, before todayAt moves the default zone, so tearDown
     * can put the real zone back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
    }

    @After
    public void tearDown() {
        TestSupport.idle();
        // The default zone is JVM-wide; left shifted, it would give every later test in the run
        // the moved clock.
        TimeZone.setDefault(zone);
    }

    /**
     * Puts the device's time of day at this hour through its time zone (the app reads the time from
     * Calendar), then a term whose weeks start today (today is the first day of week 3): today has
     * English (sections 5-6), tomorrow starts with data structures in section 1, the rest is later.
     */
    private static void todayAt(int hour) {
        // The offset is the gap between the wanted hour and the current UTC time of day. For hour
        // 10 at 03:30 UTC it is 600 - 210 = 390 minutes, giving GMT+06:30, so local time becomes
        // 10:00 plus the current UTC seconds.
        LocalTime utc = LocalTime.now(ZoneOffset.UTC);
        int minutes = hour * 60 - (utc.getHour() * 60 + utc.getMinute());
        // The offset is wrapped into -12:00..+14:00. For hour 10 at 23:00 UTC, 600 - 1380 = -780
        // becomes 660 (GMT+11:00). For hour 20 at 01:00 UTC, 1200 - 60 = 1140 becomes -300
        // (GMT-05:00).
        minutes += minutes < -12 * 60 ? 24 * 60 : minutes > 14 * 60 ? -24 * 60 : 0;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
        // Read after the zone change, so this is the date in the new zone, which can differ from
        // the UTC date.
        int today = LocalDate.now().getDayOfWeek().getValue();
        JsonObject term = TimetableRoutes.current().term("10001");
        term.addProperty("firstDayOfWeek", String.valueOf(today));
        // ksrq2 is set two weeks back, which makes week 3 the one queried below.
        term.addProperty("ksrq2", LocalDate.now().minusWeeks(2).toString());
        for (JsonObject c : TimetableRoutes.current().timetableOf("10001", "2015001")) {
            String name = c.get("kcmc").getAsString();
            // The 1-2 row of 数据结构 goes to tomorrow and its other rows go three days on, so the
            // evening test finds a single section-1 course for tomorrow.
            int day = "大学英语（三）".equals(name) ? today : "数据结构".equals(name) && "1-2".equals(c.get("djj").getAsString()) ? today + 1 : today + 3;
            // The weekday is wrapped back into 1..7. When today is Sunday (7), tomorrow 8 becomes
            // 1 and today + 3 = 10 becomes 3.
            c.addProperty("xqj", String.valueOf((day - 1) % 7 + 1));
        }
        // The timetable opened once fills the local store the alarms read.
        TestSupport.start(new Intent("schedule")).finish();
        // The test polls the local store, not the screen, because the alarms read the store and
        // the activity has already finished.
        TestSupport.waitUntil("the week saved", () -> hasCourses(new TimetableStore(TestSupport.app(), null).queryWeekTimetable(3)));
    }

    /**
     * True as soon as any day holds a course; an empty week list gives false.
     */
    static boolean hasCourses(List<DayCourses> week) {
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
            // String concatenation turns a missing extra into "null" rather than failing, so the
            // assertions still see the other parts.
            texts.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + "|" + n.extras.getCharSequence(Notification.EXTRA_TEXT)
                    + "|" + n.extras.getCharSequence(Notification.EXTRA_TITLE_BIG));
        }
        return texts;
    }

    private static void dailyAlarm() {
        // The allow flag is set on every call, so no test needs its own preference setup before
        // firing.
        UserPreferenceUtils.updateAlarmReceiverAllowFlag(TestSupport.app(), true);
        TestSupport.app().sendBroadcast(new Intent(DAILY).setPackage(TestSupport.app().getPackageName()));
        // The queued broadcast is delivered here, so the notification exists before the caller
        // counts them.
        TestSupport.idle();
    }

    @Test
    public void morningAlarmTellsTodaysCoursesOnce() {
        todayAt(10);
        dailyAlarm();
        assertEquals(1, notificationTexts().size());
        // The text itself is the failure message, so a mismatch shows what was posted. At 10:00
        // the notification lists today's 5-6 class.
        assertTrue(notificationTexts().get(0), notificationTexts().get(0).contains("【5-6】  【大学英语（三）】  【外语楼-402】"));
        // A second alarm on the same day must not add a notification; the count stays 1.
        dailyAlarm();
        assertEquals(1, notificationTexts().size());
    }

    @Test
    public void eveningAlarmTellsTomorrowsCoursesWhenTheyStartInSectionOne() {
        // At 20:00 the alarm turns to tomorrow, where todayAt put 数据结构 in section 1.
        todayAt(20);
        dailyAlarm();
        assertEquals(1, notificationTexts().size());
        assertTrue(notificationTexts().get(0), notificationTexts().get(0).contains("【1-2】  【数据结构】  【教一-101】"));
    }

    @Test
    public void wearAlarmsFollowTheSectionTimesAndRingBeforeALesson() {
        todayAt(10);
        UserPreferenceUtils.updateAlarmReceiverWearAllowFlag(TestSupport.app(), true);
        // The main screen loads the section times and sets the daily alarms, among them the 03:00 one.
        TestSupport.start(MainActivity.class);
        // The section times are saved asynchronously; 12 entries means all of them are stored
        // before the 03:00 broadcast is sent.
        TestSupport.waitUntil("the section times", () -> UserPreferenceUtils.getCourseSectionInfo2(TestSupport.app()) != null
                && UserPreferenceUtils.getCourseSectionInfo2(TestSupport.app()).size() == 12);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) TestSupport.app().getSystemService(Context.ALARM_SERVICE));

        // 03:00: the lesson alarms are set again from the section times (after 03:00, as now).
        TestSupport.app().sendBroadcast(new Intent(WEAR).setPackage(TestSupport.app().getPackageName()));
        TestSupport.idle();
        ShadowAlarmManager.ScheduledAlarm english = null;
        int lessonAlarms = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Only alarms that carry a StartTime are counted as lesson alarms; the daily 03:00
            // alarm uses the same action without it.
            if (WEAR.equals(intent.getAction()) && intent.hasExtra("StartTime")) {
                lessonAlarms++;
                if ("14:00".equals(intent.getStringExtra("StartTime"))) {
                    english = alarm;
                }
            }
        }
        // There must be at least one alarm per section time, and one of them must start at 14:00.
        assertTrue("lesson alarms: " + lessonAlarms, lessonAlarms >= 12 && english != null);

        // The 14:00 lesson alarm: a wear notification for today's English class.
        TestSupport.app().sendBroadcast(new Intent(WEAR).setPackage(TestSupport.app().getPackageName()).putExtra("StartTime", "14:00"));
        NotificationManager manager = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted off the broadcast, so the test polls until exactly one
        // appears.
        TestSupport.waitUntil("the lesson notification", () -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification lesson = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("大学英语（三）", lesson.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Arrays.toString handles a null lines array as "null", so a missing extra fails the
        // assertion instead of throwing.
        assertTrue(java.util.Arrays.toString(lesson.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)).contains("外语楼-402"));
    }
}
