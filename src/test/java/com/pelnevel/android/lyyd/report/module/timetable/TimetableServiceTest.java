/*
 * Checks two things other parts take from the timetable. In the first test the timetable screen is
 * opened and closed once so that the term is saved, and then the main screen must load 12 section
 * times keyed 1 to 12. In the second test a post is added through PostActionPresenter with a
 * Course that carries only ids, weeks, day and sections, and its detail screen must show the
 * course's name, teacher and room. Those values are not in the Course sent, so they come from the
 * server.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;
import com.pelnevel.android.lyyd.report.module.main.social.PostDetailActivity;
import com.pelnevel.android.lyyd.report.module.main.social.api.PostActionPresenter;
import com.pelnevel.android.lyyd.report.module.score.Screens;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.entity.OptionItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What other parts ask of the timetable: the section times (main screen) and a post's course (social). */
@RunWith(RobolectricTestRunner.class)
public class TimetableServiceTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
        TimetableTest.todayInTheThirdWeek();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    @Test
    public void mainScreenLoadsTheSectionTimesOnceTheTermIsKnown() {
        // The main screen loads section times only once the term is known. That is why the
        // timetable is opened and closed first and the saved term is awaited.
        TestSupport.start(new Intent("schedule")).finish();
        TestSupport.waitUntil("the term saved", () -> UserPreferenceUtils.getTimetableInfo2(TestSupport.app()) != null);
        TestSupport.start(MainActivity.class);
        // Waiting for all 12 entries, not just for a non-null map, keeps the lookups below from
        // running on a map that is only partly filled.
        TestSupport.waitUntil("the section times", () -> UserPreferenceUtils.getCourseSectionInfo2(TestSupport.app()) != null
                && UserPreferenceUtils.getCourseSectionInfo2(TestSupport.app()).size() == 12);
        Map<Integer, OptionItem> times = UserPreferenceUtils.getCourseSectionInfo2(TestSupport.app());
        assertEquals("08:00", times.get(1).getCode());
        assertEquals("22:30", times.get(12).getName());
    }

    @Test
    public void aPostAboutACourseShowsTheCourse() {
        Course course = new Course();
        course.setSchoolYear("2026-2027");
        course.setTerm("1");
        course.setCourseId("CS2005");
        course.setTeacherId("T1003");
        course.setStartToEndWeek("1-18");
        course.setSingleOrDoubleWeek("0");
        course.setDayOfWeek("3");
        course.setSectionOfDay("1-2");
        // TestSupport.request runs addPost with a handler and returns the message it receives.
        // That message's obj holds the new post's id.
        String postId = (String) TestSupport.request(handler -> new PostActionPresenter(TestSupport.requestContext(), handler)
                .addPost("3", "操作系统的实验课很有意思", new ArrayList<String>(), "1;2", "", new ArrayList<String>(), course)).obj;

        PostDetailActivity detail = TestSupport.start(new Intent(TestSupport.app(), PostDetailActivity.class).putExtra("postId", postId));
        View root = detail.getWindow().getDecorView();
        // The detail screen loads the post asynchronously, so the course name is awaited before
        // the other texts are read.
        TestSupport.waitUntil("the course of the post", () -> Screens.texts(root).contains("操作系统"));
        List<String> texts = Screens.texts(root);
        // The screen's texts serve as the failure message, so a failed run shows what was on
        // screen.
        assertTrue(texts.toString(), texts.contains("刘强") && texts.contains("教一-305"));
    }
}
