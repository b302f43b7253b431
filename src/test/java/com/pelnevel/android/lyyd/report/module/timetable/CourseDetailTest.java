/*
 * Follows one course from the week grid through its detail screen under Robolectric. The timetable
 * is opened and a grid cell found by its text is clicked. Each following screen is taken from the
 * started intents and driven directly. Results of child screens are handed back to the detail with
 * receiveResult, because Robolectric does not deliver them by itself. At the end the stub server's
 * timetable is read to confirm that the removal reached it.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.module.main.social.PublishPostActivity;
import com.pelnevel.android.lyyd.report.module.score.Screens;
import com.pelnevel.android.lyyd.report.module.timetable.entity.CourseComment;
import com.pelnevel.android.lyyd.report.module.timetable.widget.CourseBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.TimetableRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A course of the week grid: its detail, classmates, a comment posted on it, and removing it. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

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
    public void detailOfACourseTappedInTheGrid() {
        TimetableActivity timetable = TestSupport.start(new Intent("schedule"));
        CourseBox box = (CourseBox) timetable.findViewById(R.id.timetable_week_view_course_box);
        // The index of the cell's text is used as a child index, so boxTexts must list the box's
        // children in child order. The wait makes sure indexOf does not return -1.
        TestSupport.waitUntil("the week's courses", () -> TimetableTest.boxTexts(box).contains("操作系统\n@教一-305"));
        box.getChildAt(TimetableTest.boxTexts(box).indexOf("操作系统\n@教一-305")).performClick();
        CourseDetailActivity detail = TestSupport.next(CourseDetailActivity.class);
        // Classmates load after the detail starts; once any have arrived, the screen's fields are
        // filled.
        TestSupport.waitUntil("the classmates", () -> detail.classmates.size() > 0);

        assertEquals("操作系统", text(detail, R.id.timetable_course_detail_tv_course_name));
        assertEquals("1-18", text(detail, R.id.timetable_course_detail_tv_week_num));
        assertEquals("周三 1-2", text(detail, R.id.timetable_course_detail_tv_section_num));
        assertEquals("教一-305", text(detail, R.id.timetable_course_detail_tv_place));
        assertEquals("刘强", text(detail, R.id.timetable_course_detail_tv_teacher));
        assertEquals("9.1%", text(detail, R.id.timetable_course_detail_tv_no_pass_rate));
        // The other three students of the class.
        assertEquals("3", text(detail, R.id.timetable_course_detail_tv_classmates_num));
        assertEquals(3, ((GridView) detail.findViewById(R.id.timetable_course_detail_gv_classmates_container)).getAdapter().getCount());

        // The classmates' list.
        TestSupport.tapShown(detail.findViewById(R.id.timetable_course_detail_ll_classmates_container));
        ClassmatesListActivity mates = TestSupport.next(ClassmatesListActivity.class);
        ListView list = (ListView) mates.findViewById(R.id.common_rl_lv);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(Screens.texts(mates.getWindow().getDecorView()).contains("王磊"));

        // The bottom button posts a comment: a social post about the class; it then tops the list.
        detail.mBottomBtn.performClick();
        Intent publish = TestSupport.nextIntent();
        // The detail marks the post as a course comment through publishPostType "6".
        assertEquals("6", publish.getStringExtra("publishPostType"));
        PublishPostActivity post = TestSupport.start(publish);
        ((EditText) post.findViewById(R.id.post_publish_et_input_content)).setText("期末考试范围讲完了");
        TestSupport.tapShown(post.getActionBar().getCustomView().findViewById(R.id.navigation_bar_normale_tv_right_title));
        TestSupport.waitUntil("the comment posted", post::isFinishing);
        // Robolectric does not return the post screen's result to the detail, so it is passed on
        // by hand; this is what adds the comment to the list.
        shadowOf(detail).receiveResult(publish, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        ListView comments = detail.mListView;
        assertEquals("期末考试范围讲完了", ((CourseComment) comments.getAdapter().getItem(1)).getCommentContent());

        // The dustbin removes the course from the timetable after a confirmation.
        detail.getActionBar().getCustomView().findViewById(R.id.navigation_bar_normale_iv_right_btn).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).onSure();
        TestSupport.waitUntil("the course removed", detail::isFinishing);
        // The stub server's rows are checked, not the local store, so this proves the removal
        // request was sent.
        for (JsonObject c : TimetableRoutes.current().timetableOf("10001", "2015001")) {
            assertFalse("操作系统".equals(c.get("kcmc").getAsString()));
        }
    }

    /**
     * Shared with EditCourseTest. It throws if the id is missing from the layout or is not a
     * TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
