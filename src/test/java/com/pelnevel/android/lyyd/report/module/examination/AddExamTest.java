/*
 * Covers adding exams as student 2015001 under Robolectric on a 360 by 2000 dp screen. setUp opens
 * the exam list, waits for a course and taps the add button, so each test first takes the
 * AddExamListActivity that this click started. One test marks a classmate's entry wrong and adopts
 * another's, then hands each closing screen's result back by hand to check the reloads. The other
 * test walks the form's checks on subject, length and time before saving an exam with a reminder.
 * What the screens sent is read back through ExamRoutes.running().
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.score.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import stub.server.ExamRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding an exam: the course lists, classmates' entries to adopt or mark wrong, the form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AddExamTest {

    /**
     * The exam list opened in setUp; the first test returns results to it at the end.
     */
    private ExamListActivity exams;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
        // The exam list starts from an intent whose action is the base app id "exam".
        exams = TestSupport.start(new Intent("exam"));
        // Waiting for 操作系统 makes sure the list is loaded before its add button is clicked.
        Screens.await(exams, "操作系统");
        exams.findViewById(R.id.navigation_bar_normale_iv_right_btn).performClick();
    }

    /** Stops the stand-in server: a test class of another graphics mode runs in another sandbox. */
    @After
    public void tearDown() {
        TestSupport.idle();
        StubServer.stop();
    }

    /**
     * Scans the coming exams stored for "10001/2015001" for the one whose kmmc equals course. It
     * returns null when none matches, which the tests use to tell that an exam is not on the
     * server yet.
     */
    private static JsonObject exam(String course) {
        for (JsonElement e : ExamRoutes.running().coming("10001/2015001")) {
            if (course.equals(e.getAsJsonObject().get("kmmc").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Sends the form's result back to the screen that opened it, as the system does. */
    private static void returnResult(Activity from, Activity to, int requestCode) {
        // The sender must already be finishing, because it sets its result and finishes before the
        // result is handed over.
        assertTrue(from.isFinishing());
        // Pairs the sender's result code and intent with to's next started-for-result intent, so
        // results must be handed back in the order the screens were started.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // Runs the receiver's reload before the caller checks that screen.
        TestSupport.idle();
    }

    /**
     * Reads a field declared on owner's own runtime class by name; inherited fields are not found.
     * A missing field or refused access fails the test with an AssertionError.
     */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aCourseTakesAClassmatesEntryAfterMarkingAnotherWrong() {
        AddExamListActivity courses = TestSupport.next(AddExamListActivity.class);
        Screens.await(courses, "软件工程导论");
        Screens.tap(courses, "形势与政策");
        HandleExamCourseActivity form = TestSupport.next(HandleExamCourseActivity.class);
        Screens.await(form, "赵敏");
        Screens.await(form, "大礼堂");

        // 赵敏's entry is wrong: marked, counted, kept on the server
        View zhao = (View) Screens.find(form.findViewById(R.id.linear_classmateedit_exam), "赵敏").getParent().getParent();
        zhao.findViewById(R.id.fl_notagree_exam).performClick();
        // The count beside the mark reads "(1人)" right after the click.
        assertEquals("(1人)", ((TextView) zhao.findViewById(R.id.tv_notagree_exam)).getText().toString());
        // The mark must reach the server as one objection on recommendation 1.
        TestSupport.waitUntil("the mark on the server", () -> ExamRoutes.running().recommendations().get(1)
                .getAsJsonObject().getAsJsonArray("objection").size() == 1);

        // 张伟's entry is adopted: the tips dialog's adopt button fills the form and saves it
        View zhang = (View) Screens.find(form.findViewById(R.id.linear_classmateedit_exam), "张伟").getParent().getParent();
        zhang.findViewById(R.id.fl_agree_exam).performClick();
        Dialog tips = Screens.dialog();
        // The dialog button is found by the text of cancel_normal.
        Screens.tap(tips.getWindow().getDecorView(), form.getString(R.string.cancel_normal));
        // Polls until the exam for 形势与政策 exists with lx "2". exam is called twice because the
        // first call may return null.
        TestSupport.waitUntil("the exam on the server", () -> exam("形势与政策") != null && "2".equals(exam("形势与政策").get("lx").getAsString()));
        JsonObject added = exam("形势与政策");
        // The stored exam names 2015002 as tgrxh, not the user, and carries that entry's place
        // 大礼堂.
        assertEquals("2015002", added.get("tgrxh").getAsString());
        assertEquals("大礼堂", added.get("ksdd").getAsString());
        assertEquals("1", added.get("remindtime").getAsString());
        JsonArray agree = ExamRoutes.running().recommendations().get(0).getAsJsonObject().getAsJsonArray("agree");
        // Adopting brings the agree list of recommendation 0 to three entries.
        assertEquals(3, agree.size());

        // the course list and then the exam list reload with it
        returnResult(form, courses, 10001);
        // The container three parents above 软件工程导论 is searched until exactly one of its texts
        // equals my_examtime_notadd.
        View termEnd = (View) Screens.find(courses.getWindow().getDecorView(), "软件工程导论").getParent().getParent().getParent();
        TestSupport.waitUntil("the course shown as added", () -> Screens.texts(termEnd).stream()
                .filter(t -> t.equals(courses.getString(R.string.my_examtime_notadd))).count() == 1);
        // The course list must be finishing before returnResult hands its result on to the exam
        // list.
        courses.finish();
        returnResult(courses, exams, 10002);
        // After its reload the exam list shows the new exam's place 大礼堂.
        TestSupport.waitUntil("the exam list to show it with its place", () -> Screens.find(exams.getWindow().getDecorView(), "大礼堂") != null);
    }

    @Test
    public void theFormChecksSubjectAndTimeThenAddsTheExamWithItsReminder() {
        AddExamListActivity courses = TestSupport.next(AddExamListActivity.class);
        Screens.await(courses, "软件工程导论");
        Screens.tap(courses, "添加其他考试");
        HandleExamCourseActivity form = TestSupport.next(HandleExamCourseActivity.class);
        TextView save = (TextView) form.findViewById(R.id.navigation_bar_normale_tv_right_title);

        // Saving with an empty subject is refused with the inputexamname toast.
        save.performClick();
        assertEquals(form.getString(R.string.my_exam_inputexamname), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_course_et_input_subject)).setText("这是一个名字非常非常长的考试科目超过二十个字了吧");
        // The long subject is refused with the inputexamnamelength toast.
        save.performClick();
        assertEquals(form.getString(R.string.my_exam_inputexamnamelength), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_course_et_input_subject)).setText("软件工程导论");
        save.performClick();
        // A valid subject with no time is refused with the inputexamtime toast.
        assertEquals(form.getString(R.string.my_exam_inputexamtime), ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the server.
        assertEquals(null, exam("软件工程导论"));

        // the time wheel opens at now; "done" takes it; the reminder popup picks "one day"
        form.findViewById(R.id.edit_course_time_container).performClick();
        Dialog wheel = Screens.dialog();
        // Pressing done without moving the wheel keeps its starting time. The form keeps it as the
        // time view's tag, and it is later sent as kssj.
        wheel.findViewById(R.id.choose_course_section_tv_done_btn).performClick();
        TestSupport.idle();
        String time = (String) form.findViewById(R.id.edit_course_tv_time).getTag();
        assertNotNull(time);
        form.findViewById(R.id.edit_course_alarmtime_container).performClick();
        TestSupport.idle();
        // The popup is read through the private alarmTimePopup field, since a PopupWindow's
        // content is not in the activity's view tree.
        android.widget.PopupWindow popup = field(form, "alarmTimePopup");
        assertTrue(popup.isShowing());
        Screens.tap(popup.getContentView(), form.getString(R.string.my_alarmtime_oneday));
        assertEquals(form.getString(R.string.my_alarmtime_oneday), ((TextView) form.findViewById(R.id.tv_course_tv_alarmtime)).getText().toString());
        ((EditText) form.findViewById(R.id.edit_course_et_input_place)).setText("教三-310");

        save.performClick();
        TestSupport.waitUntil("the exam on the server", () -> exam("软件工程导论") != null);
        JsonObject added = exam("软件工程导论");
        assertEquals(time, added.get("kssj").getAsString());
        // The one-day choice is sent as remindtime "3", with examtype "0" and the user's own id as
        // tgrxh.
        assertEquals("3", added.get("remindtime").getAsString());
        assertEquals("0", added.get("examtype").getAsString());
        assertEquals("2015001", added.get("tgrxh").getAsString());
        // The form is waited on to finish rather than checked at once.
        TestSupport.waitUntil("the form to close", form::isFinishing);
    }
}
