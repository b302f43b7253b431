/*
 * Exercises the timetable home-screen widgets under Robolectric. A shadow of AppWidgetManager
 * stands in for the launcher. The test sends the app-widget update broadcast, runs the fetch
 * service the widget starts, then reads the views the shadow inflated for the widget. Taps on
 * widget buttons are followed by hand through the launch service their pending intents start,
 * which broadcasts the action back to the provider. setUp moves four courses onto today and the
 * rest three days on, and clears the providers' static state. tearDown waits until no background
 * week load is left running.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.framework.broadcastReceiver.NetworkChangeBroadcastReceiver;
import com.pelnevel.android.lyyd.report.framework.service.DeskWidgetLaunchService;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.score.Screens;
import com.pelnevel.android.lyyd.report.module.timetable.widget.deskWidget.GetTimetableService;
import com.pelnevel.android.lyyd.report.module.timetable.widget.deskWidget.TimetableDeskWidget4x1Provider;
import com.pelnevel.android.lyyd.report.module.timetable.widget.deskWidget.TimetableDeskWidget4x3Provider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.LocalDate;
import java.util.List;

import stub.server.TimetableRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen widgets, with Robolectric's app-widget manager as the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeskWidgetTest.Launcher.class)
public class DeskWidgetTest {

    /**
     * Robolectric's app-widget manager, which also takes updates addressed to a provider (the
     * widgets update all their instances that way), as a launcher does.
     */
    @Implements(AppWidgetManager.class)
    public static class Launcher extends ShadowAppWidgetManager {
        /** The views of the last update addressed to a provider. */
        RemoteViews sent;

        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // The views are kept for the paging test, which measures them. They are then applied
            // to every instance the shadow created for this provider, so getViewFor shows
            // provider-wide updates.
            sent = views;
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /**
     * The test's config installs Launcher, so this shadow can be cast to it to read sent.
     */
    private ShadowAppWidgetManager launcher;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
        TimetableTest.todayInTheThirdWeek();
        // Today: four courses, in sections 1-2, 3-4, 5-6 and 7-8.
        String today = String.valueOf(LocalDate.now().getDayOfWeek().getValue());
        // getValue gives 1 (Monday) to 7 (Sunday); plusDays wraps the week, so Saturday 6 gives
        // Tuesday 2.
        String other = String.valueOf(LocalDate.now().plusDays(3).getDayOfWeek().getValue());
        for (JsonObject c : TimetableRoutes.current().timetableOf("10001", "2015001")) {
            String id = c.get("courseid").getAsString();
            // The courses are picked by the suffix of courseid; every row the stub returns is
            // placed either today or on the other day.
            boolean todays = id.endsWith("K001") || id.endsWith("K003") || id.endsWith("K004") || id.endsWith("K005");
            c.addProperty("xqj", todays ? today : other);
        }
        // Index 3 is the fourth row in the stub's list order; giving it 7-8 spreads today's
        // courses over four section pairs.
        TimetableRoutes.current().timetableOf("10001", "2015001").get(3).addProperty("djj", "7-8");
        launcher = shadowOf(AppWidgetManager.getInstance(TestSupport.app()));
        // The widgets keep their state in static fields, which a new process starts without.
        for (String field : new String[]{"timetableUpdater", "remoteViews", "todayCourses"}) {
            TestSupport.setStatic(TimetableDeskWidget4x1Provider.class, field, null);
        }
        for (String field : new String[]{"adapter", "remoteViews", "dayCourses"}) {
            TestSupport.setStatic(TimetableDeskWidget4x3Provider.class, field, null);
        }
    }

    /**
     * The widgets load the stored week on threads of their own: their answers are handled within
     * their own test, not in the next test's start (whose application is not made yet).
     */
    @After
    public void tearDown() {
        TestSupport.idle();
        // idle runs first so that loads started by queued work have begun before the thread scan
        // looks for them.
        waitForTheWidgetsLoads();
    }

    private static void waitForTheWidgetsLoads() {
        // The loads run on threads the test cannot reach. Every JVM thread's stack is scanned, and
        // the wait ends once none has a frame in a class ending in .course.WeekTimetableLoader.
        TestSupport.waitUntil("the widgets' loads", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t ->
                java.util.Arrays.stream(t.getStackTrace()).anyMatch(f -> f.getClassName().endsWith(".course.WeekTimetableLoader"))));
        // This runs what the finished loads posted back to the main looper.
        TestSupport.idle();
    }

    /** The launcher's update broadcast; the widget starts its fetch service, which is run here. */
    private void updateAndFetch() {
        TestSupport.app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(TestSupport.app().getPackageName()));
        // The widget first shows what the store holds (nothing yet); a load that ended after the
        // fetch would put that back.
        TestSupport.idle();
        waitForTheWidgetsLoads();
        // A one-element array lets the lambda keep the intent it takes. getNextStartedService
        // removes it from the queue, so it can be read only once.
        Intent[] start = new Intent[1];
        TestSupport.waitUntil("the fetch service started", () -> (start[0] = shadowOf(TestSupport.app()).getNextStartedService()) != null);
        assertEquals(GetTimetableService.class.getName(), start[0].getComponent().getClassName());
        // The service is built with the widget's own start intent, then created and started with
        // flags 0 and startId 1.
        ServiceController<GetTimetableService> fetch = Robolectric.buildService(GetTimetableService.class, start[0]).create().startCommand(0, 1);
        // Term, week, save, broadcast, stop.
        TestSupport.waitUntil("the fetch to end", () -> shadowOf(fetch.get()).isStoppedBySelf());
    }

    /** A tap on a widget button: its pending intent goes through the launch service, which broadcasts the action. */
    private void tapWidgetButton(View widget, int id) {
        TestSupport.idle();
        // The started-services queue is emptied, so the next read returns only the start this
        // click causes.
        while (shadowOf(TestSupport.app()).getNextStartedService() != null) {
            // earlier starts of the fetch service, run already
        }
        // Clicking the inflated view fires the pending intent set on it, which starts the launch
        // service rather than broadcasting directly.
        widget.findViewById(id).performClick();
        Intent launch = shadowOf(TestSupport.app()).getNextStartedService();
        assertEquals(DeskWidgetLaunchService.class.getName(), launch.getComponent().getClassName());
        // The launch service is run by hand because Robolectric does not start services; the
        // following idle delivers the broadcast it sends.
        Robolectric.buildService(DeskWidgetLaunchService.class, launch).create().startCommand(0, 1);
        TestSupport.idle();
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void oneLineWidgetShowsTodaysCoursesOneByOne() {
        int id = launcher.createWidget(TimetableDeskWidget4x1Provider.class, R.layout.desk_widget_timetable4x1);
        updateAndFetch();
        View widget = launcher.getViewFor(id);
        // The update is applied asynchronously, so the test polls until the first of today's
        // courses appears, then reads its section and teacher from the same view.
        TestSupport.waitUntil("today's first course", () -> "数据结构".equals(text(widget, R.id.timetable_desk_widget_item_tv_course_name)));
        assertEquals("1-2节", text(widget, R.id.timetable_desk_widget_item_tv_section));
        assertEquals("王芳", text(widget, R.id.timetable_desk_widget_item_tv_teacher));

        tapWidgetButton(widget, R.id.desk_widget_up_down_btn_iv_down_btn);
        // Down shows the next course and up goes back to the first. Each step waits, because the
        // provider answers the broadcast asynchronously.
        TestSupport.waitUntil("the next course", () -> "概率论与数理统计".equals(text(widget, R.id.timetable_desk_widget_item_tv_course_name)));
        tapWidgetButton(widget, R.id.desk_widget_up_down_btn_iv_up_btn);
        TestSupport.waitUntil("the first course", () -> "数据结构".equals(text(widget, R.id.timetable_desk_widget_item_tv_course_name)));
    }

    private static List<String> rows(View widget) {
        // Only the texts under the rows container are compared, which leaves out the widget's head
        // and buttons.
        return Screens.texts(widget.findViewById(R.id.desk_widget_timetable4x3_content_container));
    }

    @Test
    public void threeRowWidgetPagesThroughTheDayAndTheWeek() {
        int id = launcher.createWidget(TimetableDeskWidget4x3Provider.class, R.layout.desk_widget_timetable4x3);
        updateAndFetch();
        View widget = launcher.getViewFor(id);
        TestSupport.waitUntil("today's courses", () -> rows(widget).contains("数据结构"));
        // The first page must hold 数据结构 and 大学英语（三） but not 操作系统; the next page must show 操作系统 and
        // no longer 数据结构.
        assertTrue(rows(widget).toString(), rows(widget).contains("大学英语（三）") && !rows(widget).contains("操作系统"));
        tapWidgetButton(widget, R.id.desk_widget_up_down_btn_iv_down_btn);
        TestSupport.waitUntil("the day's later courses", () -> rows(widget).contains("操作系统") && !rows(widget).contains("数据结构"));
        // The next day has no course.
        tapWidgetButton(widget, R.id.desk_widget_timetable_head_iv_right_btn);
        // setUp put no course on tomorrow, so a later course of today disappearing means the day
        // changed.
        TestSupport.waitUntil("the next day", () -> !rows(widget).contains("操作系统"));
    }

    @Test
    public void fetchServiceRetriesWhenTheNetworkComesBack() {
        JsonObject term = TimetableRoutes.current().term("10001");
        // With no term at the stub, the fetch fails at its first step.
        TimetableRoutes.current().setTerm("10001", null);
        // Built without an intent, so the service runs its default fetch.
        ServiceController<GetTimetableService> fetch = Robolectric.buildService(GetTimetableService.class).create().startCommand(0, 1);
        // The failed fetch waits for the network to change.
        TestSupport.waitUntil("the failure", () -> shadowOf(TestSupport.app()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.broadcastReceiver instanceof NetworkChangeBroadcastReceiver));
        TimetableRoutes.current().setTerm("10001", term);
        // The connectivity broadcast carries no package, so any registered receiver gets it,
        // including the one the service registered.
        TestSupport.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.waitUntil("the fetch to end", () -> shadowOf(fetch.get()).isStoppedBySelf());
        // Stored timetable info shows that the retry ran to the end and saved its result.
        assertTrue(UserPreferenceUtils.getTimetableInfo2(TestSupport.app()) != null);
    }

    @Test
    public void threeRowWidgetUpdatesDoNotGrowWithPaging() {
        int id = launcher.createWidget(TimetableDeskWidget4x3Provider.class, R.layout.desk_widget_timetable4x3);
        updateAndFetch();
        View widget = launcher.getViewFor(id);
        TestSupport.waitUntil("today's courses", () -> rows(widget).contains("数据结构"));
        // Two identical rounds of paging to the next day and back send updates of one size.
        int[] sizes = new int[2];
        for (int round = 0; round < 2; round++) {
            tapWidgetButton(widget, R.id.desk_widget_timetable_head_iv_right_btn);
            tapWidgetButton(widget, R.id.desk_widget_timetable_head_iv_left_btn);
            Parcel parcel = Parcel.obtain();
            ((Launcher) launcher).sent.writeToParcel(parcel, 0);
            // The size of the last provider-wide update after the round is recorded. The parcel is
            // recycled right after, since Parcel.obtain draws from a pool.
            sizes[round] = parcel.dataSize();
            parcel.recycle();
        }
        assertEquals(sizes[0], sizes[1]);
    }
}
