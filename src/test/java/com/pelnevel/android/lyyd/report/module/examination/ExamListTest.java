/*
 * Checks the exam list of student 2015001 against a StubServer. The coming tab orders exams and
 * shows a day countdown and a detail dialog. An added exam slides open to a delete button, or
 * opens the edit form on a plain tap, and a course with no time opens a form to fill in. The
 * finished tab pages its rows. Each test opens the list by the "exam" action and waits for a known
 * course before reading texts, since rows appear only after the server reply. Screens supplies the
 * text search, taps, drags and pulls used on the view tree.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.examination.widget.SlideViewForMyExam;
import com.pelnevel.android.lyyd.report.module.score.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stub.server.StubServer;
import stub.server.ExamRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The exam list (base app "exam"): coming exams with countdown, slide to delete, finished exams. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ExamListTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
    }

    /** Stops the stand-in server: a test class of another graphics mode runs in another sandbox. */
    @After
    public void tearDown() {
        TestSupport.idle();
        StubServer.stop();
    }

    @Test
    public void comingExamsShowCountdownAndDetailAndAnAddedOneSlidesToDelete() {
        ExamListActivity exams = TestSupport.start(new Intent("exam"));
        // The coming tab's frame bounds every text search, so rows of the finished tab cannot
        // match.
        View coming = exams.findViewById(R.id.fl_exam_comming);
        Screens.await(coming, "操作系统");
        List<String> texts = Screens.texts(coming);
        // soonest first, a course without a time last; 操作系统 is in 3 days: "0" "3"
        int os = texts.indexOf("操作系统");
        // The label 教务 directly follows the course name in its row.
        assertEquals(Arrays.asList("操作系统", "教务"), texts.subList(os, os + 2));
        // The texts between 操作系统 and the next course 計算机网络 must hold its countdown and place. The
        // whole text list is the failure message.
        assertTrue(texts.toString(), texts.subList(os, texts.indexOf("计算机网络")).containsAll(Arrays.asList("剩", "0", "3", "天", "教一-201")));
        assertTrue(texts.indexOf("大学英语六级") < texts.indexOf("形势与政策"));

        Screens.tap(coming, "操作系统");
        Dialog detail = Screens.dialog();
        List<String> rows = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("学年", "2016-2017", "科目名称", "操作系统", "考试地点", "教一-201", "座位号", "12")));
        detail.dismiss();

        // the exam the user added slides open and its delete button removes it on the server
        ListView list = (ListView) coming.findViewById(R.id.common_refresh_lv);
        // The SlideViewForMyExam sits five parents above the course's text view.
        SlideViewForMyExam added = (SlideViewForMyExam) Screens.find(list, "大学英语六级").getParent().getParent().getParent().getParent().getParent();
        float y = added.getTop() + added.getHeight() / 2f;
        // Dragging left from x 300 to 60 through the row's middle opens the slide, seen as a
        // scrollX above 0.
        Screens.drag(list, 300, y, 60, y);
        assertTrue(added.getScrollX() > 0);
        // holder is the delete control that the slide reveals.
        added.findViewById(R.id.holder).performClick();
        // After the delete, three coming exams remain for the user on the server.
        TestSupport.waitUntil("the delete on the server", () -> ExamRoutes.running().coming("10001/2015001").size() == 3);
        // Lets the list refresh before checking that the row is gone.
        TestSupport.idle();
        assertNull(Screens.find(list, "大学英语六级"));
    }

    @Test
    public void anAddedExamOpensPrefilledForEditingAndACourseWithoutTimeOpensForFillingIn() {
        ExamListActivity exams = TestSupport.start(new Intent("exam"));
        View coming = exams.findViewById(R.id.fl_exam_comming);
        Screens.await(coming, "大学英语六级");
        ListView list = (ListView) coming.findViewById(R.id.common_refresh_lv);
        // a tap (no slide) on the added level exam edits it
        View added = (View) Screens.find(list, "大学英语六级").getParent().getParent().getParent().getParent().getParent();
        float y = added.getTop() + added.getHeight() / 2f;
        // A drag that starts and ends at the same point acts as a tap, which opens the edit form
        // instead of sliding.
        Screens.drag(list, 200, y, 200, y);
        HandleExamCourseActivity form = TestSupport.next(HandleExamCourseActivity.class);
        assertEquals("大学英语六级", text(form, R.id.edit_course_et_input_subject));
        // The subject field is disabled when an existing exam is edited.
        assertFalse(form.findViewById(R.id.edit_course_et_input_subject).isEnabled());
        assertEquals("外语楼-302", text(form, R.id.edit_course_et_input_place));
        assertEquals("27", text(form, R.id.edit_course_et_input_seat));
        assertEquals("420161012345", text(form, R.id.edit_course_et_input_number));
        // The number row is shown for this exam and holds 420161012345.
        assertTrue(form.findViewById(R.id.linear_course_ll_input_number).isShown());
        // The reminder text shows the three-day choice stored with the exam.
        assertEquals(form.getString(R.string.my_alarmtime_threeday), text(form, R.id.tv_course_tv_alarmtime));

        // the course nobody has timed yet opens with the classmates' entries
        Screens.tap(coming, "形势与政策");
        HandleExamCourseActivity fill = TestSupport.next(HandleExamCourseActivity.class);
        Screens.await(fill, "大礼堂");
        assertEquals("形势与政策", text(fill, R.id.edit_course_et_input_subject));
        // The time view stays empty until a time is picked.
        assertEquals("", text(fill, R.id.edit_course_tv_time));
    }

    /**
     * Returns the text of the TextView with the given id; any other view type throws
     * ClassCastException.
     */
    static String text(android.app.Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void finishedExamsArePagedAndShowTheirDetail() {
        ExamListActivity exams = TestSupport.start(new Intent("exam"));
        exams.findViewById(R.id.rb_exam_finish).performClick();
        View finished = exams.findViewById(R.id.fl_exam_finish);
        Screens.await(finished, "数据库原理");
        ListView list = (ListView) finished.findViewById(R.id.common_refresh_lv);
        // The first page holds 20 finished exams, grouped under term headers such as
        // 2016-2017年第一学期.
        assertEquals(20, list.getAdapter().getCount());
        assertTrue(Screens.texts(finished).contains("2016-2017年第一学期"));

        // scrolled to the end, a pull up loads the next page
        list.setSelection(19);
        TestSupport.idle();
        Screens.pullUp(finished.findViewById(R.id.common_refresh_layout));
        // The second page adds 3 exams, for 23 rows.
        TestSupport.waitUntil("the second page", () -> list.getAdapter().getCount() == 23);
        // Scrolling to the new last row brings 军事理论 into view before it is awaited.
        list.setSelection(22);
        TestSupport.idle();
        Screens.await(finished, "军事理论");

        Screens.tap(finished, "军事理论");
        List<String> rows = Screens.texts(Screens.dialog().getWindow().getDecorView());
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("学期", "2", "科目名称", "军事理论", "开始时间", "2015-07-03 09:00")));
    }
}
