/*
 * Drives the staff directory under Robolectric, logged in as T1001 against a StubServer. The top
 * screen shows a two-level department tree. A tap there opens a single-level department list, and
 * a tap on its department opens a staff list whose rows dial a chosen phone. The staff search goes
 * through a history page to a results page. Every step waits through shown, because each screen
 * fills its list only after a server reply.
 */
package com.pelnevel.android.lyyd.report.module.contactList;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.HistorySearchStaffActivity;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.SearchStaffActivity;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.SingleLevelDeptListActivity;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.TwoLevelDeptListActivity;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.entity.Department;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Data;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;

/** The staff directory (base app teacherContact): departments level by level, staff search. */
@RunWith(RobolectricTestRunner.class)
public class StaffDirectoryTest {

    /**
     * Kept so that expected names are read from the data the screens were served.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServers();
        // Logs in under "10001" as T1001, the same user later found in the staff list.
        TestSupport.loginAs("10001", "T1001", "T1001");
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    private static TwoLevelDeptListActivity open() {
        AppInfo app = new AppInfo();
        app.setAppId("teacherContact");
        app.setAppName("通信录");
        return TestSupport.start(new Intent("teacherContact").putExtra("appInfo", app));
    }

    /**
     * Polls until the list has an adapter holding exactly groups groups, then returns that
     * adapter. A smaller or larger count keeps the wait going.
     */
    private static ExpandableListAdapter shown(ExpandableListView rows, int groups) {
        TestSupport.waitUntil(groups + " rows shown", () -> rows.getExpandableListAdapter() != null
                && rows.getExpandableListAdapter().getGroupCount() == groups);
        return rows.getExpandableListAdapter();
    }

    @Test
    public void departmentsOpenLevelByLevelDownToStaffWhoseNumberIsDialled() {
        TwoLevelDeptListActivity top = open();
        ExpandableListView tree = (ExpandableListView) top.findViewById(R.id.common_rl_expandlv);
        ExpandableListAdapter adapter = shown(tree, 2);
        assertEquals("计算机学院", ((Department) adapter.getGroup(0)).getDeptName());
        assertEquals("软件工程系", ((Department) adapter.getChild(0, 0)).getDeptName());
        // Position 1 of the tree's flat list opens the next level in a
        // SingleLevelDeptListActivity.
        tree.performItemClick(null, 1, 0);

        SingleLevelDeptListActivity dept = TestSupport.next(SingleLevelDeptListActivity.class);
        ExpandableListView rows = (ExpandableListView) dept.findViewById(R.id.class_contact_list_tv_people_num_expandlv);
        assertEquals("软件工程教研室", ((Department) shown(rows, 1).getGroup(0)).getDeptName());
        // The one department row opens another SingleLevelDeptListActivity, this time listing
        // staff.
        rows.performItemClick(null, 0, 0);

        SingleLevelDeptListActivity deeper = TestSupport.next(SingleLevelDeptListActivity.class);
        ExpandableListView staff = (ExpandableListView) deeper.findViewById(R.id.class_contact_list_tv_people_num_expandlv);
        // The single staff row must be T1001, matched by name against the server record.
        UserInfo teacher = (UserInfo) shown(staff, 1).getGroup(0);
        assertEquals(Data.str(server.data().user("10001", "T1001"), "xm"), teacher.getName());
        staff.performItemClick(null, 0, 0);
        ListView phones = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.common_rl_lv);
        // T1001's first phone is 668001, so picking position 0 dials "tel:668001".
        phones.performItemClick(null, 0, 0);
        Intent dial = TestSupport.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:668001", dial.getData().toString());
    }

    @Test
    public void staffSearchShowsTheColleaguesTheServerFinds() {
        TwoLevelDeptListActivity top = open();
        shown((ExpandableListView) top.findViewById(R.id.common_rl_expandlv), 2);
        // The right navigation button of the tree screen opens the staff search history page.
        top.findViewById(R.id.navigation_bar_normale_iv_right_btn).performClick();
        HistorySearchStaffActivity history = TestSupport.next(HistorySearchStaffActivity.class);
        // The key is T1002's full name, read from the server data.
        String name = Data.str(server.data().user("10001", "T1002"), "xm");
        ((EditText) history.findViewById(R.id.navigation_bar_search_et_input_search_key)).setText(name);
        history.findViewById(R.id.navigation_bar_search_iv_search_btn).performClick();

        SearchStaffActivity result = TestSupport.next(SearchStaffActivity.class);
        // Exactly one result is expected, and it must carry the id T1002.
        ExpandableListAdapter found = shown((ExpandableListView) result.findViewById(R.id.common_rl_expandlv), 1);
        assertEquals("T1002", ((UserInfo) found.getGroup(0)).getUserId());
    }
}
