/*
 * Drives the timetable as a user reaches it from the main screen's apps tab, against the local
 * servers, with a student logged in and the term placed so that today falls in week 3.
 * openFromApps taps the apps tab and then the header's second app, takes the TimetableActivity
 * that starts and waits until its CourseBox has children. Both tests start from that screen. The
 * first checks that the week arrow lies right of where the title's text ends. The second goes from
 * "+" to audit, to an academy, to its course names and then to a class list, and checks the search
 * box and the name passed on. Native graphics mode is requested so that text is measured by real
 * graphics code, which the arrow check depends on.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;
import com.pelnevel.android.lyyd.report.module.score.Screens;
import com.pelnevel.android.lyyd.report.module.timetable.widget.CourseBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The timetable as a user opens it from the apps tab: its week title and the course names to audit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimetableScreensTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
        // The term start must be set before any screen opens, so that the title reads 第3周.
        TimetableTest.todayInTheThirdWeek();
    }

    @After
    public void tearDown() {
        TestSupport.idle();
    }

    /** Opens the timetable from the apps tab's header and waits for the week's courses. */
    static TimetableActivity openFromApps() {
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.tapShown(main.findViewById(R.id.main_bottom_bar_rb_apps_btn));
        // Screens started so far are dropped, so that the next call returns the screen the header
        // tap starts and not an earlier one.
        TestSupport.dropStartedScreens();
        TestSupport.tapShown(main.findViewById(R.id.apps_page_list_header_rl_second_app_container));
        TimetableActivity timetable = TestSupport.next(TimetableActivity.class);
        CourseBox box = (CourseBox) timetable.findViewById(R.id.timetable_week_view_course_box);
        // Courses arrive from the server after the screen opens, so the box is polled until it has
        // children.
        TestSupport.waitUntil("the week's courses", () -> box.getChildCount() > 0);
        return timetable;
    }

    @Test
    public void weekArrowSitsBesideTheWeekNumber() {
        TimetableActivity timetable = openFromApps();
        assertEquals("第3周", timetable.weekTitleTV.getText().toString());
        Rect title = new Rect();
        Rect arrow = new Rect();
        assertTrue(timetable.weekTitleTV.getGlobalVisibleRect(title) && timetable.weekArrowIV.getGlobalVisibleRect(arrow));
        int textRight = title.left + timetable.weekTitleTV.getCompoundPaddingLeft()
                + (int) Math.ceil(timetable.weekTitleTV.getLayout().getLineRight(0));
        assertTrue("arrow " + arrow + " over the title's text ending at " + textRight, arrow.left >= textRight);
    }

    @Test
    public void courseNamesToAuditShowUnderAnEmptySearchBox() {
        TimetableActivity timetable = openFromApps();
        TestSupport.tapShown(timetable.mOpenCourseBtn);
        // The "+" menu opens with an animation, so the clock is moved 600 ms before the audit
        // button can be tapped as shown.
        TestSupport.idleFor(600);
        TestSupport.tapShown(timetable.mAuditCourseBtn);
        ChooseAcademyActivity academies = TestSupport.next(ChooseAcademyActivity.class);
        TestSupport.waitUntil("the academies", () -> {
            TestSupport.idleFor(100); // the bubbles show after a short delay
            View bubble = Screens.find(academies.getWindow().getDecorView(), "计算机学院");
            return bubble != null && bubble.isShown();
        });
        // The bubble is looked up again because the one found inside the wait's lambda is not
        // kept.
        TestSupport.tapShown(Screens.find(academies.getWindow().getDecorView(), "计算机学院"));

        ChooseCourseActivity names = TestSupport.next(ChooseCourseActivity.class);
        // The server's course names for this academy number seven. Waiting for exactly that size
        // means the list is fully loaded.
        TestSupport.waitUntil("the course names", () -> names.courses.size() == 7);
        assertEquals("", names.mInputSearchKeyET.getText().toString());
        assertTrue(names.mInputSearchKeyET.getHint().toString().startsWith(names.getString(R.string.please_input)));
        assertTrue(names.mInputSearchKeyET.isShown() && names.mInputSearchKeyET.getHeight() > 0);
        // the filter button's blue reads on the bar
        assertNotEquals(((ColorDrawable) ((View) names.filterView.getParent()).getBackground()).getColor(),
                names.filterView.getCurrentTextColor());
        // The item is matched by identity with courses.get(0), and the class list must receive
        // that item's name as its filter's search key.
        String first = names.courses.get(0).getCourseName();
        TestSupport.tapItem(names.mListView, first, item -> item == names.courses.get(0));
        AddCourseActivity classes = TestSupport.next(AddCourseActivity.class);
        assertEquals(first, ((CourseFilter) classes.getIntent().getSerializableExtra("courseFilter")).getSearchKey());
    }
}
