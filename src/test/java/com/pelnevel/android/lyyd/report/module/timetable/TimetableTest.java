package com.pelnevel.android.lyyd.report.module.timetable;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.score.Screens;
import com.pelnevel.android.lyyd.report.module.timetable.adapter.OneDayTimetableAdapter;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.widget.CourseBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import stub.server.TimetableRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The timetable opened from the apps grid: the term's current week, other weeks, the day view, the "+" button. */
@RunWith(RobolectricTestRunner.class)
public class TimetableTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
        todayInTheThirdWeek();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    /** Starts the term two weeks before this week's Monday: today falls in its third week. */
    static void todayInTheThirdWeek() {
        TimetableRoutes.current().term("10001").addProperty("ksrq2",
                LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(2).toString());
    }

    static List<String> boxTexts(CourseBox box) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < box.getChildCount(); i++) {
            texts.add(((TextView) ((ViewGroup) box.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return texts;
    }

    @Test
    public void weekGridShowsTheWeekOfTheTermAndAnotherWeekPicked() {
        TimetableActivity timetable = TestSupport.start(new Intent("schedule"));
        CourseBox box = (CourseBox) timetable.findViewById(R.id.timetable_week_view_course_box);
        TestSupport.waitUntil("the week's courses", () -> boxTexts(box).contains("计算机网络\n@教一-207"));
        assertEquals("第3周", timetable.weekTitleTV.getText().toString());
        // Data structures on Thursday is taught in odd weeks only.
        assertTrue(boxTexts(box).contains("数据结构\n@教一-101") && boxTexts(box).contains("操作系统\n@教一-305"));
        assertEquals(2, boxTexts(box).stream().filter("数据结构\n@教一-101"::equals).count());

        // Two courses share Thursday 5-6: their cell opens the list, and a course in it its detail.
        View shared = box.getChildAt(boxTexts(box).indexOf("计算机网络\n@教一-207"));
        // Its corner mark is smaller than a letter of the names, so it hides none.
        assertTrue(((ViewGroup) shared).getChildAt(1).getHeight() < ((TextView) ((ViewGroup) shared).getChildAt(0)).getTextSize());
        TestSupport.tapShown(shared);
        GridView list = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.timetable_multi_courses_dialog_gv_courses_container);
        TestSupport.idle();
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = TestSupport.nextIntent();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("形势与政策", ((Course) detail.getSerializableExtra("course")).getCourseName());

        // The week picker: week 4 (even) has no Thursday data structures.
        timetable.weekTitleTV.performClick();
        PopupWindow popup = shadowOf(TestSupport.app()).getLatestPopupWindow();
        ListView weeks = (ListView) popup.getContentView();
        assertEquals(20, weeks.getAdapter().getCount());
        weeks.performItemClick(null, 3, 3);
        // The grid takes new boxes once its show animation has ended.
        TestSupport.waitUntil("week 4", () -> {
            TestSupport.idleFor(200);
            return boxTexts(box).stream().filter("数据结构\n@教一-101"::equals).count() == 1;
        });
        assertEquals("第4周", timetable.weekTitleTV.getText().toString());
        // The month label follows the week shown.
        int month = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(1).getMonthValue();
        assertEquals(String.format("%02d月", month), ((TextView) timetable.findViewById(R.id.timetable_tv_month)).getText().toString());
    }

    /** A course the server sends without its sections (the Sunday lecture) leaves the rest of the week shown. */
    @Test
    public void aCourseWithoutSectionsDoesNotStopTheWeek() {
        for (JsonObject c : TimetableRoutes.current().timetableOf("10001", "2015001")) {
            if ("创新创业讲座".equals(c.get("kcmc").getAsString())) {
                c.addProperty("djj", "");
            }
        }
        TimetableActivity timetable = TestSupport.start(new Intent("schedule"));
        CourseBox box = (CourseBox) timetable.findViewById(R.id.timetable_week_view_course_box);
        TestSupport.waitUntil("the week's courses", () -> boxTexts(box).contains("操作系统\n@教一-305"));
    }

    /** The week view's weekday tabs switch no page, yet a tap on one still reaches a tab click listener. */
    @Test
    public void aTabThatSwitchesNoPageStillTellsItsListener() {
        TimetableActivity timetable = TestSupport.start(new Intent("schedule"));
        List<Integer> told = new ArrayList<Integer>();
        timetable.mTabVPIndicator.setOnTabClickListener(told::add);
        TestSupport.tapShown(((ViewGroup) timetable.mTabVPIndicator.getChildAt(0)).getChildAt(2));
        assertEquals(Collections.singletonList(2), told);
    }

    @Test
    public void aTermTheServerCannotGiveIsReported() {
        TimetableRoutes.current().setTerm("10001", null);
        TimetableActivity timetable = TestSupport.start(new Intent("schedule"));
        TestSupport.waitUntil("the failure shown", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(timetable.getString(R.string.network_or_service_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((CourseBox) timetable.findViewById(R.id.timetable_week_view_course_box)).getChildCount());
    }

    @Test
    public void beforeTheTermTheFirstWeekIsShown() {
        LocalDate start = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(2);
        TimetableRoutes.current().term("10001").addProperty("ksrq2", start.toString());
        TimetableActivity timetable = TestSupport.start(new Intent("schedule"));
        CourseBox box = (CourseBox) timetable.findViewById(R.id.timetable_week_view_course_box);
        TestSupport.waitUntil("the first week's courses", () -> box.getChildCount() > 0);
        assertEquals("第1周", timetable.weekTitleTV.getText().toString());
        assertEquals(String.format("%02d月", start.getMonthValue()), ((TextView) timetable.findViewById(R.id.timetable_tv_month)).getText().toString());
    }

    @Test
    public void dayViewListsTodaysCoursesAndPlusOpensCustomAndAudit() {
        TimetableActivity timetable = TestSupport.start(new Intent("schedule"));
        CourseBox box = (CourseBox) timetable.findViewById(R.id.timetable_week_view_course_box);
        TestSupport.waitUntil("the week's courses", () -> box.getChildCount() > 0);

        timetable.navRightBtn.performClick();
        TestSupport.idle();
        ViewPager pager = (ViewPager) timetable.dayFragment.getView().findViewById(R.id.common_ll_v4vp);
        String todayNumber = String.valueOf(LocalDate.now().getDayOfWeek().getValue());
        String first = null;
        int firstSection = 99;
        for (JsonObject c : TimetableRoutes.current().timetableOf("10001", "2015001")) {
            int section = Integer.parseInt(c.get("djj").getAsString().split("-")[0]);
            if (todayNumber.equals(c.get("xqj").getAsString()) && section < firstSection) {
                first = c.get("kcmc").getAsString();
                firstSection = section;
            }
        }
        // A course late in the day shows once the user scrolls the day's list down to it.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView day = Screens.find(pager.getChildAt(i), ListView.class);
            day.setSelection(day.getCount() - 1);
        }
        TestSupport.idle();
        assertTrue(Screens.texts(pager).contains(first));

        // "+" opens the custom and audit buttons; audit starts choosing an academy.
        assertFalse(timetable.mAuditCourseBtn.getVisibility() == View.VISIBLE);
        timetable.mOpenCourseBtn.performClick();
        TestSupport.idleFor(600);
        assertTrue(timetable.mAuditCourseBtn.getVisibility() == View.VISIBLE && timetable.mCustomCourseBtn.getVisibility() == View.VISIBLE);
        timetable.mAuditCourseBtn.performClick();
        assertEquals(ChooseAcademyActivity.class.getName(), TestSupport.nextIntent().getComponent().getClassName());
        timetable.mCustomCourseBtn.performClick();
        Intent custom = TestSupport.nextIntent();
        assertEquals(EditCourseActivity.class.getName(), custom.getComponent().getClassName());
        assertEquals(2, custom.getIntExtra("reuseflag", 0));
    }

    @Test
    public void aDayRowReusedForAnEmptySlotOpensNothingAndShowsNoFoldTag() {
        TimetableActivity timetable = TestSupport.start(new Intent("schedule"));
        Course course = new Course();
        course.setCourseName("数据结构");
        course.setSectionOfDay("1-2");
        course.setStartToEndWeek("1-16");
        course.setPlace("教一-101");
        // The slot before a later course, filled in as the week's data does.
        Course empty = new Course();
        empty.setSectionOfDay("3");
        empty.setEmptyCourse(true);
        List<Object> items = Arrays.<Object>asList(course, empty, Arrays.asList(course, course));
        OneDayTimetableAdapter adapter = new OneDayTimetableAdapter(timetable, new HashMap<>(), items, R.layout.timetable_list_item);
        ListView list = new ListView(timetable);
        View row = adapter.getView(0, null, list);
        int children = ((ViewGroup) row).getChildCount();
        TestSupport.dropStartedScreens();
        adapter.getView(1, row, list).performClick();
        TestSupport.idle();
        assertNull(TestSupport.peekNextIntent());
        // The row shows a folded slot, then a single course again: without the fold tag.
        adapter.getView(2, row, list);
        adapter.getView(0, row, list);
        assertEquals(children, ((ViewGroup) row).getChildCount());
    }
}
