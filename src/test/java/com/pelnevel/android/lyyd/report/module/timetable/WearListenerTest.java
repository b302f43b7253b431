/*
 * Drives DataLayerListenerService as a watch would, with the wearable classes recording every
 * message the phone sends. setUp opens the timetable once so that week 3 is stored, loads section
 * times 1 to 12 through TimetableService and saves them as the main screen does, and then creates
 * the service with Robolectric. watchWrites delivers a changed data item on a path and waits for a
 * new sent message, which it returns. The test covers the connection check before and after the
 * wear-allow flag is set, and then the list of today's courses.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.timetable.course.TimetableService;
import com.pelnevel.android.lyyd.report.module.timetable.course.TimetableStore;
import com.pelnevel.android.lyyd.report.module.timetable.entity.OptionItem;
import com.pelnevel.android.lyyd.report.module.timetable.wear.DataLayerListenerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stub.server.TimetableRoutes;

import static org.junit.Assert.assertEquals;

/** The watch's data-layer requests: the connection check and today's courses. */
@RunWith(RobolectricTestRunner.class)
public class WearListenerTest {

    private DataLayerListenerService service;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
        TimetableTest.todayInTheThirdWeek();
        // The timetable opened once, and the section times the main screen loads.
        TestSupport.start(new Intent("schedule")).finish();
        // The week must be in TimetableStore before the service is created, because it reads
        // today's courses from the stored week 3.
        TestSupport.waitUntil("the week saved", () -> CourseAlarmTest.hasCourses(new TimetableStore(TestSupport.app(), null).queryWeekTimetable(3)));
        // All 12 sections are requested, so that every course of the day has a time to send.
        Map<?, ?> times = (Map<?, ?>) TestSupport.request(handler -> new TimetableService(TestSupport.requestContext(), handler)
                .loadSectionTimes(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12})).obj;
        @SuppressWarnings("unchecked")
        Map<Integer, OptionItem> sectionTimes = (Map<Integer, OptionItem>) times;
        UserPreferenceUtils.updateCourseSectionInfo2(TestSupport.app(), sectionTimes);
        service = Robolectric.buildService(DataLayerListenerService.class).create().get();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    /** The watch writes a data item; the reply is the message the phone sends back. */
    private MessageApi.SentMessage watchWrites(String path, String key, String value) {
        // Messages from earlier calls stay in the list. Counting them first lets the wait tell
        // that a new reply has arrived.
        int before = Wearable.MessageApi.getSentMessages().size();
        DataMap map = new DataMap();
        map.putString(key, value);
        service.onDataChanged(new DataEventBuffer(Arrays.asList(
                new DataEvent(DataEvent.TYPE_CHANGED, new DataItem(Uri.parse("wear://watch-node-1" + path), map)))));
        TestSupport.waitUntil("the reply to the watch", () -> Wearable.MessageApi.getSentMessages().size() > before);
        List<MessageApi.SentMessage> sent = Wearable.MessageApi.getSentMessages();
        // The newest message in the list is taken as the reply to this write.
        MessageApi.SentMessage reply = sent.get(sent.size() - 1);
        assertEquals("watch-node-1", reply.nodeId);
        return reply;
    }

    private static String text(MessageApi.SentMessage message) {
        return new String(message.data, StandardCharsets.UTF_8);
    }

    @Test
    public void answersTheConnectionCheckAndSendsTodaysCourses() {
        // Until the wear-allow flag is set, the connection check is answered with "no_notication".
        assertEquals("no_notication", text(watchWrites("/phone_wear_connect", "connect", "request")));
        UserPreferenceUtils.updateAlarmReceiverWearAllowFlag(TestSupport.app(), true);
        MessageApi.SentMessage connected = watchWrites("/phone_wear_connect", "connect", "request");
        assertEquals("/phone_wear_connect", connected.path);
        assertEquals("connected", text(connected));

        // Today's courses of week 3, each with its time; asked twice, the list is not repeated.
        String today = String.valueOf(LocalDate.now().getDayOfWeek().getValue());
        // Week 3 is odd, so courses whose dsz is "2" are left out of the count of today's courses.
        int expected = 0;
        for (JsonObject c : TimetableRoutes.current().timetableOf("10001", "2015001")) {
            if (today.equals(c.get("xqj").getAsString()) && !("2".equals(c.get("dsz").getAsString()))) {
                expected++;
            }
        }
        // The first request's reply is ignored. The second must hold the list once, not twice.
        watchWrites("/wear_send", "data", "start");
        MessageApi.SentMessage courses = watchWrites("/wear_send", "data", "start");
        assertEquals("/phone_send", courses.path);
        JsonArray list = JsonParser.parseString(text(courses)).getAsJsonArray();
        assertEquals(text(courses), expected, list.size());
        JsonObject first = list.get(0).getAsJsonObject();
        // Each entry's time joins the start and end of its sections with "~".
        assertEquals(true, first.has("name") && first.has("teacher") && first.has("place") && first.get("time").getAsString().contains("~"));
    }
}
