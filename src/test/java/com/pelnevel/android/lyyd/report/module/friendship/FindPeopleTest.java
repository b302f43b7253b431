/*
 * Tests the find-people base app as the apps tab opens it. The recommended list loads first, and
 * its search button opens the filter screen. There, sex and department are chosen through wheel
 * pickers, and the search lists the matching people, each of whom opens a user detail. A second
 * test checks that the department picker stays closed and a wait toast appears when the department
 * codes have not arrived.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.Tag;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.TagListView;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.module.friendship.dialog.DoubleListPickerDialog;
import com.pelnevel.android.lyyd.report.module.friendship.dialog.SingleListPickerDialog;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Find people (job 2): the base app friendshipService lists the recommended people; its search
 * button opens the filter, whose search lists the people found.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPeopleTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    /** The base app as the apps tab opens it: action = app id, the app in "appInfo". */
    private static MightInterestedPeopleListActivity openApp() {
        AppInfo app = new AppInfo(AppType.BASE_APP);
        app.setAppId("friendshipService");
        app.setAppName("找朋友");
        Intent intent = new Intent("friendshipService");
        intent.putExtra("appInfo", app);
        MightInterestedPeopleListActivity people = TestSupport.start(intent);
        // A non-null adapter is taken as the sign that the recommendation reply has arrived and
        // the rows can be read.
        TestSupport.waitUntil("the recommended people", () -> people.adapter != null);
        return people;
    }

    private static String text(View view, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // row has no view with that id.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static EditSearchFilterConditionActivity openFilter(MightInterestedPeopleListActivity people) {
        // The right button of the navigation bar is the search button, and it opens the filter
        // screen.
        people.findViewById(R.id.navigation_bar_normale_iv_right_btn).performClick();
        return TestSupport.next(EditSearchFilterConditionActivity.class);
    }

    private static void tapCondition(EditSearchFilterConditionActivity filter, int row) {
        // Both the position and the id are the row index, and no row view is passed.
        filter.mFilterConditionsLV.performItemClick(null, row, row);
        TestSupport.idle();
    }

    @Test
    public void recommendedPeopleThenSearchByDepartmentAndSex() {
        MightInterestedPeopleListActivity people = openApp();
        assertEquals("找朋友", ((TextView) people.findViewById(R.id.navigation_bar_normale_tv_center_title)).getText().toString());
        // the one sharing most tags comes first, with the shared tags; none already followed
        View first = people.adapter.getView(0, null, people.mListView);
        assertEquals("磊磊", text(first, R.id.might_interested_people_item_tv_nickname));
        List<String> tags = new ArrayList<String>();
        for (Tag tag : ((TagListView) first.findViewById(R.id.might_interested_people_item_tag_lv_common_tag)).getTags()) {
            tags.add(tag.getTitle());
        }
        // The tags are compared in the order the row's tag list holds them, so a change of order
        // fails the test.
        assertEquals("[运动, 学习]", tags.toString());
        assertEquals(3, people.adapter.getCount());

        EditSearchFilterConditionActivity filter = openFilter(people);
        // Both the names and the codes must be present before the department condition is tapped;
        // the picker refuses to open while either is null, as the second test shows.
        TestSupport.waitUntil("the academies and departments", () -> filter.deptNames != null && filter.deptCodes != null);
        // The name is cleared so that only sex and department narrow the search.
        filter.mInputNameET.setText("");
        tapCondition(filter, 0);
        SingleListPickerDialog sex = (SingleListPickerDialog) ShadowDialog.getLatestDialog();
        // One scroll step moves the wheel from the first entry to the second, which is the value
        // asserted for row 0 below.
        TestSupport.scroll((WheelView) sex.findViewById(R.id.friendship_single_list_picker_wheelview), 1);
        sex.findViewById(R.id.friendship_single_list_picker_tv_done_btn).performClick();
        tapCondition(filter, 1);
        DoubleListPickerDialog dept = (DoubleListPickerDialog) ShadowDialog.getLatestDialog();
        // One step on the left wheel picks the second academy, and the right wheel stays on its
        // first entry.
        TestSupport.scroll((WheelView) dept.findViewById(R.id.friendship_double_list_picker_wheelview_left), 1);
        dept.findViewById(R.id.friendship_double_list_picker_tv_done_btn).performClick();
        // Row 0 of the condition list holds sex and row 1 holds the department, matching the two
        // taps above.
        assertEquals("男", filter.conditionItems.get(0).value);
        assertEquals("计算机学院", filter.conditionItems.get(1).value);

        filter.findViewById(R.id.friendship_eidt_search_filter_condition_tv_find_btn).performClick();
        SearchResultListActivity results = TestSupport.next(SearchResultListActivity.class);
        TestSupport.waitUntil("the people found", () -> results.adapter != null);
        // Two people match both the sex and the department filter.
        assertEquals(2, results.adapter.getCount());
        assertEquals("张伟", text(results.adapter.getView(0, null, results.mListView), R.id.base_user_info_item_tv_nickname));
        assertEquals("王磊", text(results.adapter.getView(1, null, results.mListView), R.id.base_user_info_item_tv_nickname));
        // Tapping the second result starts the user detail with that person's id in the userId
        // extra.
        results.mListView.performItemClick(null, 1, 1);
        Intent detail = TestSupport.nextIntent();
        assertEquals("2015003", detail.getStringExtra("userId"));
    }

    @Test
    public void departmentPickerWaitsForBothLists() {
        EditSearchFilterConditionActivity filter = openFilter(openApp());
        TestSupport.waitUntil("the academies and departments", () -> filter.deptNames != null && filter.deptCodes != null);
        // only the academies have come
        filter.deptCodes = null;
        tapCondition(filter, 1);
        // A toast asking the user to wait is shown instead of the picker.
        assertEquals(filter.getString(R.string.getting_department_please_wait), ShadowToast.getTextOfLatestToast());
        // Whatever dialog was shown last must not be the two-wheel department picker.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof DoubleListPickerDialog));
    }
}
