/*
 * Robolectric tests for editing a timetable course, creating a custom course and changing section
 * times, each checked both in the stub server's stored data and on the screen that started the
 * editor. Because a started activity does not run by itself under Robolectric, each test takes the
 * intent with nextIntent, starts it by hand, and then passes its result back to the opening screen
 * with receiveResult. openDetail opens a course's detail by tapping its box in the week grid and
 * waits for the detail to load. serverCourse fetches the server's record of a course by name. The
 * last two tests check the section wheels' done button and the week grid adapter's reuse of cells
 * on their own.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.module.timetable.adapter.ChooseCourseWeekAdapter;
import com.pelnevel.android.lyyd.report.module.timetable.widget.CourseBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.TreeSet;

import stub.server.TimetableRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing a course of the timetable, creating a custom course, and setting the section times. */
@RunWith(RobolectricTestRunner.class)
public class EditCourseTest {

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

    private static CourseDetailActivity openDetail(TimetableActivity timetable, String boxText) {
        CourseBox box = (CourseBox) timetable.findViewById(R.id.timetable_week_view_course_box);
        // boxTexts reads the children in order, so the index of a text is also the index of the
        // child that shows it.
        TestSupport.waitUntil("the week's courses", () -> TimetableTest.boxTexts(box).contains(boxText));
        box.getChildAt(TimetableTest.boxTexts(box).indexOf(boxText)).performClick();
        CourseDetailActivity detail = TestSupport.next(CourseDetailActivity.class);
        // The classmates list filling shows the detail's request has finished.
        TestSupport.waitUntil("the course detail", () -> detail.classmates.size() > 0);
        return detail;
    }

    private static JsonObject serverCourse(String name) {
        for (JsonObject c : TimetableRoutes.current().timetableOf("10001", "2015001")) {
            if (name.equals(c.get("kcmc").getAsString())) {
                return c;
            }
        }
        // Fails with the course name instead of returning null, so a missing course is not
        // reported later as a NullPointerException.
        throw new AssertionError(name + " is not in the timetable");
    }

    @Test
    public void editPlaceAndTimeOfACourse() {
        CourseDetailActivity detail = openDetail(TestSupport.start(new Intent("schedule")), "概率论与数理统计\n@教二-203");
        detail.findViewById(R.id.timetable_course_detail_tv_edit_btn).performClick();
        // The intent is kept so the edit result can later be handed back to the detail under the
        // same request.
        Intent editIntent = TestSupport.nextIntent();
        EditCourseActivity edit = TestSupport.start(editIntent);

        edit.mInputPlaceET.setText("教三-101");
        // Thursday 3-4 clashes with data structures (odd weeks): the save asks, and goes through when forced.
        TestSupport.tapShown(edit.findViewById(R.id.edit_course_section_num_container));
        Dialog sections = ShadowDialog.getLatestDialog();
        ((WheelView) sections.findViewById(R.id.choose_course_section_wheelview_day_of_week)).setCurrentItem(3);
        TestSupport.tapShown(sections.findViewById(R.id.choose_course_section_tv_done_btn));
        assertEquals("周四 3-4", edit.mSectionNumTV.getText().toString());
        TestSupport.tapShown(edit.findViewById(R.id.edit_course_tv_confirm_btn));
        TestSupport.waitUntil("the clash question", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).onSure();
        // The editor finishes only once the save has gone through, so this also waits for the
        // server.
        TestSupport.waitUntil("the course saved", edit::isFinishing);

        JsonObject saved = serverCourse("概率论与数理统计");
        assertEquals("教三-101", saved.get("skdd").getAsString());
        assertEquals("4", saved.get("xqj").getAsString());
        // The detail shows the edited course it gets back.
        shadowOf(detail).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("教三-101", CourseDetailTest.text(detail, R.id.timetable_course_detail_tv_place));
        assertEquals("周四 3-4", CourseDetailTest.text(detail, R.id.timetable_course_detail_tv_section_num));
    }

    @Test
    public void createACustomCourse() {
        TimetableActivity timetable = TestSupport.start(new Intent("schedule"));
        CourseBox box = (CourseBox) timetable.findViewById(R.id.timetable_week_view_course_box);
        TestSupport.waitUntil("the week's courses", () -> box.getChildCount() > 0);
        TestSupport.tapShown(timetable.mOpenCourseBtn);
        TestSupport.idleFor(600);
        TestSupport.tapShown(timetable.mCustomCourseBtn);
        Intent customIntent = TestSupport.nextIntent();
        EditCourseActivity custom = TestSupport.start(customIntent);

        ((EditText) custom.findViewById(R.id.edit_course_et_input_coursename)).setText("吉他社");
        custom.mInputPlaceET.setText("学生活动中心");
        TestSupport.tapShown(custom.findViewById(R.id.edit_course_week_num_container));
        Dialog weeks = ShadowDialog.getLatestDialog();
        // With the odd-week box checked, the saved weeks below are 1, 3, … 19, the odd ones among
        // the term's 20.
        TestSupport.tapShown(weeks.findViewById(R.id.choose_course_week_cb_odd_week));
        assertTrue(((CheckBox) weeks.findViewById(R.id.choose_course_week_cb_odd_week)).isChecked());
        TestSupport.tapShown(weeks.findViewById(R.id.choose_course_week_tv_done_btn));
        TestSupport.tapShown(custom.findViewById(R.id.edit_course_section_num_container));
        Dialog sections = ShadowDialog.getLatestDialog();
        ((WheelView) sections.findViewById(R.id.choose_course_section_wheelview_day_of_week)).setCurrentItem(4);
        ((WheelView) sections.findViewById(R.id.choose_course_section_wheelview_start_section)).setCurrentItem(10);
        ((WheelView) sections.findViewById(R.id.choose_course_section_wheelview_end_section)).setCurrentItem(11);
        TestSupport.tapShown(sections.findViewById(R.id.choose_course_section_tv_done_btn));
        TestSupport.tapShown(custom.findViewById(R.id.edit_course_tv_confirm_btn));
        TestSupport.waitUntil("the custom course saved", custom::isFinishing);

        JsonObject saved = serverCourse("吉他社");
        assertEquals("学生活动中心", saved.get("skdd").getAsString());
        assertEquals("5", saved.get("xqj").getAsString());
        assertEquals("11-12", saved.get("djj").getAsString());
        assertEquals("1,3,5,7,9,11,13,15,17,19", saved.get("qsjsz").getAsString());
        // Back on the timetable, week 3 (odd) shows it.
        shadowOf(timetable).receiveResult(customIntent, Activity.RESULT_OK, null);
        TestSupport.waitUntil("the custom course shown", () -> {
            // The grid takes new boxes only after its show animation has ended, so time is
            // advanced on each check.
            TestSupport.idleFor(200);
            return TimetableTest.boxTexts(box).contains("吉他社\n@学生活动中心");
        });
    }

    @Test
    public void setTheSectionTimesFromACourse() {
        CourseDetailActivity detail = openDetail(TestSupport.start(new Intent("schedule")), "操作系统\n@教一-305");
        detail.findViewById(R.id.timetable_course_detail_tv_edit_time_btn).performClick();
        Intent timeIntent = TestSupport.nextIntent();
        // The detail passes the course's sections, "1-2" for this course, to the times screen.
        assertEquals("1-2", timeIntent.getStringExtra("SectionOfDay"));
        TimeSelectListActivity times = TestSupport.start(timeIntent);
        // The stub server gives 12 section times, and the first starts at 08:00.
        TestSupport.waitUntil("the section times", () -> times.timeOptions.size() == 12);
        assertEquals("08:00", times.timeOptions.get(0).getCode());

        // Section 1 becomes 08:10-08:55.
        ListView list = times.mListView;
        list.performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.choose_course_time_wheelview_start)).setCurrentItem(26);
        ((WheelView) dialog.findViewById(R.id.choose_course_time_wheelview_end)).setCurrentItem(34);
        TestSupport.tapShown(dialog.findViewById(R.id.choose_course_time_tv_done_btn));
        // The right title in the action bar saves the times and finishes the screen.
        TestSupport.tapShown(times.getActionBar().getCustomView().findViewById(R.id.navigation_bar_normale_tv_right_title));
        TestSupport.waitUntil("the times saved", times::isFinishing);

        JsonObject server = TimetableRoutes.current().sectionTimes("10001");
        assertEquals("08:10-08:55", server.getAsJsonArray("times").get(0).getAsString());
        // The server stores the logged-in student's name together with the times.
        assertEquals("李明", server.get("xm").getAsString());
        // The course's time row shows its new times.
        shadowOf(detail).receiveResult(timeIntent, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());
        // A 1-2 course now runs from section 1's new start, 08:10, to section 2's end, 09:40.
        assertEquals("上课时间    08:10-09:40", CourseDetailTest.text(detail, R.id.timetable_course_detail_tv_start_end_time));
    }

    @Test
    public void doneWhileTheEndSectionCatchesUpKeepsTheSections() {
        CourseDetailActivity detail = openDetail(TestSupport.start(new Intent("schedule")), "概率论与数理统计\n@教二-203");
        detail.findViewById(R.id.timetable_course_detail_tv_edit_btn).performClick();
        EditCourseActivity edit = TestSupport.start(TestSupport.nextIntent());
        // The text shown before the dialog opens, kept so the refused done can be shown to change
        // nothing.
        String shown = edit.mSectionNumTV.getText().toString();
        TestSupport.tapShown(edit.findViewById(R.id.edit_course_section_num_container));
        Dialog sections = ShadowDialog.getLatestDialog();
        WheelView end = (WheelView) sections.findViewById(R.id.choose_course_section_wheelview_end_section);
        // The start stops on section 8, past the end, which has only begun to follow it.
        TestSupport.scroll((WheelView) sections.findViewById(R.id.choose_course_section_wheelview_start_section), 7);
        // The end wheel has not yet reached the start's item 7, so the start is past the end.
        assertTrue(end.getCurrentItem() < 7);
        TestSupport.tapShown(sections.findViewById(R.id.choose_course_section_tv_done_btn));
        // Done is refused while the end lies before the start: the text is unchanged and the
        // dialog stays open.
        assertEquals(shown, edit.mSectionNumTV.getText().toString());
        assertTrue(sections.isShowing());
        // Once the end has caught up, done takes 8-8.
        TestSupport.scroll(end, 7);
        TestSupport.tapShown(sections.findViewById(R.id.choose_course_section_tv_done_btn));
        assertTrue(edit.mSectionNumTV.getText().toString(), edit.mSectionNumTV.getText().toString().endsWith(" 8-8"));
    }

    /**
     * The week grid inflates a second cell for week 1 (as a grid does while it measures) and then
     * reuses the first one for week 2: a tap on week 2 shows on the cell that shows it.
     */
    @Test
    public void aWeekCellReusedAfterItsSlotWasTakenStillShowsItsChoice() {
        GridView grid = new GridView(TestSupport.app());
        ChooseCourseWeekAdapter adapter = new ChooseCourseWeekAdapter(TestSupport.app(), 5, 20, new TreeSet<Integer>());
        // The first cell for week 1; a second is inflated for the same position, as a grid does
        // while it measures.
        View first = adapter.getView(0, null, grid);
        adapter.getView(0, null, grid);
        // The first cell is reused for week 2, and its tag holds the text view that shows the week
        // number.
        TextView week2 = (TextView) adapter.getView(1, first, grid).getTag();
        assertEquals("2", week2.getText().toString());
        // Toggling position 1 must reach the reused cell, which now shows week 2, rather than the
        // cell that last showed week 1.
        adapter.reverseWeekChosenState(1);
        assertTrue(week2.isSelected());
    }
}
