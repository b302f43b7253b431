/*
 * Robolectric tests that drive the audit flow from the timetable's "+" button through the academy
 * bubbles, the course names narrowed by a major, and each teacher's classes, where a class is
 * added, taken out and filtered by time. Each step is checked twice: on the screen, and in the
 * stub server's stored timetable through timetableNames, so an add or remove counts only once the
 * server holds it. addButton finds a class's button in the expandable list by scrolling to it
 * first. A second test opens the class list directly to check that a clashing class waits for
 * confirmation, and a third sizes the bubbles view by hand.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.module.common.entity.Academy;
import com.pelnevel.android.lyyd.report.module.score.Screens;
import com.pelnevel.android.lyyd.report.module.timetable.adapter.AcademyAdapter;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.widget.CourseBox;
import com.pelnevel.android.lyyd.report.module.timetable.widget.VaryingBubbles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.server.TimetableRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Auditing a course: academy, course name (major filter), the teachers' classes with add, remove and the time filter. */
@RunWith(RobolectricTestRunner.class)
public class AuditCourseTest {

    @Before
    public void setUp() throws Exception {
        // The order matters: the stub servers run before the student logs in, and the term start
        // is moved before any screen is opened, so each test sees today in week 3.
        TestSupport.startServers();
        TestSupport.loginStudent();
        TimetableTest.todayInTheThirdWeek();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    private static List<String> timetableNames() {
        List<String> names = new ArrayList<String>();
        // Reads the server's copy of the timetable rather than the screen, so the waits below pass
        // only after the add or remove request has been stored.
        for (JsonObject c : TimetableRoutes.current().timetableOf("10001", "2015001")) {
            // Joins the "kcmc" and "skls" fields with a slash, giving entries such as "人工智能导论/王芳"
            // that the tests look up whole.
            names.add(c.get("kcmc").getAsString() + "/" + c.get("skls").getAsString());
        }
        return names;
    }

    /** The add (or remove) button of a teacher's class, the list scrolled to show it. */
    private static View addButton(AddCourseActivity classes, int teacher, int item) {
        ExpandableListView list = classes.mPinnedHeaderExpandlv;
        // The child's packed position becomes a flat index, which also counts the group header
        // rows above it.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(teacher, item));
        list.setSelection(position);
        TestSupport.idle();
        // getChildAt indexes only the rows on screen, so the flat position is shifted by the first
        // visible one; the setSelection and idle above make sure the row has been laid out.
        return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.add_course_list_child_item_tv_add_btn);
    }

    @Test
    public void auditACourseInThreeSteps() {
        TimetableActivity timetable = TestSupport.start(new Intent("schedule"));
        CourseBox box = (CourseBox) timetable.findViewById(R.id.timetable_week_view_course_box);
        // The week's boxes must be loaded before "+" is tapped.
        TestSupport.waitUntil("the week's courses", () -> box.getChildCount() > 0);
        TestSupport.tapShown(timetable.mOpenCourseBtn);
        // Gives the "+" button's opening time to finish before the audit button is tapped, as the
        // day view test also does.
        TestSupport.idleFor(600);
        TestSupport.tapShown(timetable.mAuditCourseBtn);

        // Step 1: the academies as bubbles.
        ChooseAcademyActivity academies = TestSupport.next(ChooseAcademyActivity.class);
        View root = academies.getWindow().getDecorView();
        TestSupport.waitUntil("the academies", () -> {
            TestSupport.idleFor(100); // the bubbles come after a short delay
            return Screens.find(root, "计算机学院") != null;
        });
        TestSupport.tapShown(Screens.find(root, "计算机学院"));

        // Step 2: the academy's course names, then only those of the networking major.
        ChooseCourseActivity names = TestSupport.next(ChooseCourseActivity.class);
        // The counts 7 and 2 are the stub server's course names and majors for this academy;
        // waiting on both makes sure both lists have arrived before the filter is opened.
        TestSupport.waitUntil("the course names", () -> names.courses.size() == 7 && names.majors.size() == 2);
        TestSupport.tapShown(names.filterView);
        PopupWindow filter = shadowOf(TestSupport.app()).getLatestPopupWindow();
        TestSupport.tapShown(filter.getContentView().findViewById(R.id.popup_choose_course_filter_iv_show_all_majors_btn));
        GridView majors = (GridView) filter.getContentView().findViewById(R.id.popup_choose_course_filter_gv_all_majors);
        // Picks the third major; the item view comes from the adapter because the grid inside the
        // popup has not been laid out.
        majors.performItemClick(majors.getAdapter().getView(2, null, majors), 2, 2);
        filter.dismiss(); // a tap below the filter closes it
        // Of the academy's 7 course names, 3 belong to that major.
        TestSupport.waitUntil("the major's course names", () -> names.courses.size() == 3);
        assertEquals("人工智能导论", names.courses.get(0).getCourseName());
        names.mListView.performItemClick(null, 1, 1);

        // Step 3: its classes by teacher; one added, then taken out again.
        AddCourseActivity classes = TestSupport.next(AddCourseActivity.class);
        // groupAdapter stays null until the classes arrive, so it is checked for null before its
        // count is read.
        TestSupport.waitUntil("the classes", () -> classes.groupAdapter != null && classes.groupAdapter.getGroupCount() == 2);
        assertEquals("王芳", classes.groupAdapter.getTeacherName(0));
        TextView addButton = (TextView) addButton(classes, 0, 0);
        // Before the tap the button shows the add text, so the class is not yet in the timetable.
        assertEquals(classes.getString(R.string.add2), addButton.getText().toString());
        TestSupport.tapShown(addButton);
        TestSupport.waitUntil("the class added", () -> timetableNames().contains("人工智能导论/王芳"));
        // The adapter's course is flagged as added too, which is what turns the same button into a
        // remove button for the next tap.
        assertTrue(((Course) classes.groupAdapter.getChild(0, 0)).isAdded());

        // The second tap on the same class removes it, and the removal goes through only once the
        // confirmation dialog is accepted.
        TestSupport.tapShown(addButton(classes, 0, 0));
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).onSure();
        TestSupport.waitUntil("the class removed", () -> !timetableNames().contains("人工智能导论/王芳"));

        // The time filter: free periods only.
        TestSupport.tapShown(classes.filterView);
        PopupWindow time = shadowOf(TestSupport.app()).getLatestPopupWindow();
        ((RadioButton) time.getContentView().findViewById(R.id.popup_add_course_filter_rg_free_course_period)).setChecked(true);
        time.dismiss();
        // A time value of 1 marks the free-periods choice; with the stub data both teachers still
        // have classes left.
        TestSupport.waitUntil("the free classes", () -> classes.courseFilter.getTime() == 1 && classes.groupAdapter.getGroupCount() == 2);
    }

    @Test
    public void aClashingClassIsAddedOnlyWhenConfirmed() {
        // Starts the class list directly with the academy and filter extras that steps 1 and 2
        // would pass, so this test skips those steps.
        Intent intent = new Intent(TestSupport.app(), AddCourseActivity.class);
        com.pelnevel.android.lyyd.report.module.common.entity.Academy academy = new com.pelnevel.android.lyyd.report.module.common.entity.Academy();
        academy.setAcademyId("01");
        academy.setName("计算机学院");
        CourseFilter filter = new CourseFilter();
        filter.setSearchKey("数据结构");
        AddCourseActivity classes = TestSupport.start(intent.putExtra("academy", academy).putExtra("courseFilter", filter));
        TestSupport.waitUntil("the classes", () -> classes.groupAdapter != null && classes.groupAdapter.getGroupCount() == 2);
        // 刘强's Monday 1-2 class clashes with 王芳's, which is in the timetable.
        assertEquals("刘强", classes.groupAdapter.getTeacherName(1));
        TestSupport.tapShown(addButton(classes, 1, 0));
        // The clash question comes before anything is saved, which the next assertion checks on
        // the server.
        TestSupport.waitUntil("the clash question", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertFalse(timetableNames().contains("数据结构/刘强"));
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).onSure();
        TestSupport.waitUntil("the class added", () -> timetableNames().contains("数据结构/刘强"));
    }

    /** Academies handed to the bubbles before the view was measured get their size once it is. */
    @Test
    public void bubblesSetBeforeTheFirstMeasureAreSizedByIt() {
        Academy academy = new Academy();
        academy.setName("计算机学院");
        List<Academy> academies = new ArrayList<Academy>();
        academies.add(academy);
        VaryingBubbles bubbles = new VaryingBubbles(TestSupport.app(), null);
        bubbles.setAdapter(new AcademyAdapter(TestSupport.app(), academies));
        // Exact 1080×800 specs give the view a definite size, which is the size the bubbles added
        // before it must take.
        bubbles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        bubbles.layout(0, 0, 1080, 800);
        View first = ((ViewGroup) bubbles.getChildAt(0)).getChildAt(0);
        assertEquals("计算机学院", ((TextView) first).getText().toString());
        // A width above zero shows the bubble was sized by the measure that came after the adapter
        // was set.
        assertTrue(first.getLayoutParams().width > 0);
    }
}
