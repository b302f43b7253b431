/*
 * Tests the choose-school screen as the launch screen opens it. The first page lists schools, and
 * a school in maintenance shows its notice. A keyword search replaces the list, and clearing the
 * keyword restores it. Pulling up adds a page of schools that are not opened yet. Tapping an
 * opened school saves it and opens login, while tapping a school that is not opened leads to an
 * application form that the server records.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.login.data.SchoolInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choosing a school: the list, search, the next page, and applying for a school not opened yet. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSchoolTest {

    private StubServer server;
    private ChooseSchoolActivity screen;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServers();
        // As the launch screen opens it when no school is chosen.
        Intent intent = new Intent(TestSupport.app(), ChooseSchoolActivity.class);
        // This extra tells the screen it was opened from the launch screen.
        intent.putExtra("lastActivityName", "LaunchActivity");
        screen = TestSupport.start(intent);
        list = (ListView) screen.findViewById(R.id.common_refresh_lv);
        // The tests start only after the first page of schools is shown.
        TestSupport.waitUntil("the school list", () -> list.getCount() > 0);
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    private List<String> shownNames() {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Items that are not SchoolInfo are skipped, so the result holds school names only.
            if (item instanceof SchoolInfo) {
                names.add(((SchoolInfo) item).getSchoolName());
            }
        }
        return names;
    }

    private void tap(String schoolName) {
        // A name that is not shown gives -1, and the assertion then fails with the name in its
        // message.
        int position = shownNames().indexOf(schoolName);
        assertTrue(schoolName + " shown", position >= 0);
        // A real row view is passed to the click, so any listener that reads the clicked view gets
        // that row.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        TestSupport.idle();
    }

    @Test
    public void tappingAnOpenedSchoolSavesItAndOpensLogin() {
        assertEquals("[示范大学, 滨海理工学院, 示范医科大学]", shownNames().toString());
        // The second school is the one in maintenance, and its row shows the notice text.
        android.view.View maintained = list.getAdapter().getView(1, null, list);
        assertEquals("学校系统升级维护中，请稍后再试",
                ((android.widget.TextView) maintained.findViewById(R.id.choose_school_tv_extra_info)).getText().toString());
        tap("示范大学");
        LoginActivity login = TestSupport.next(LoginActivity.class);
        // Choosing a school sets the service base URL and stores that school's id for the current
        // user.
        assertEquals("http://school1.campus-report.example:80", SchoolUrls.getServiceBaseUrl());
        assertEquals("10001", AppConfig2.currentUser.getSchoolId());
        assertEquals("示范大学", ((android.widget.TextView) login.findViewById(R.id.login_tv_school_name)).getText().toString());
        // The choose-school screen finishes after handing over to login.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchShowsTheSchoolsWhoseNameHoldsTheKeyword() {
        EditText input = (EditText) screen.findViewById(R.id.choose_school_head_et_input_school_name);
        input.setText("学院");
        screen.findViewById(R.id.choose_school_head_tv_search_btn).performClick();
        // The wait ends on a school that the first page does not show, which proves the search
        // reply has replaced the list.
        TestSupport.waitUntil("search results", () -> shownNames().contains("示范师范学院"));
        assertEquals("[滨海理工学院, 示范师范学院, 星海职业技术学院]", shownNames().toString());

        input.setText("");
        // Emptying the input brings back the first list at once, with no search click and no wait.
        assertEquals("[示范大学, 滨海理工学院, 示范医科大学]", shownNames().toString());
    }

    @Test
    public void nextPageAddsSchoolsNotOpenedAndTappingOneAppliesForIt() {
        TestSupport.pullUp(screen.findViewById(R.id.common_refresh_layout));
        // Five names means the second page was added below the first three.
        TestSupport.waitUntil("the next page", () -> shownNames().size() == 5);
        assertEquals("[示范大学, 滨海理工学院, 示范医科大学, 示范师范学院, 星海职业技术学院]", shownNames().toString());

        // This school is not opened yet, so tapping it opens the application form instead of
        // login.
        tap("星海职业技术学院");
        ApplyForSchoolActivity apply = TestSupport.next(ApplyForSchoolActivity.class);
        ((EditText) apply.findViewById(R.id.apply_for_school_et_input_name)).setText("张三");
        ((EditText) apply.findViewById(R.id.apply_for_school_et_input_contact_way)).setText("13900000009");
        ((EditText) apply.findViewById(R.id.apply_for_school_et_input_apply_reason)).setText("希望开通");
        apply.findViewById(R.id.apply_for_school_tv_submit_or_back_btn).performClick();
        // The form finishes once the server has accepted the application.
        TestSupport.waitUntil("the application sent", apply::isFinishing);
        assertEquals(apply.getString(R.string.apply_success), ShadowToast.getTextOfLatestToast());
        // The server's first recorded application carries the chosen school's name and the phone
        // number entered in the form.
        assertEquals("星海职业技术学院", server.login().applications.get(0).get("schoolName").getAsString());
        assertEquals("13900000009", server.login().applications.get(0).get("mobilePhone").getAsString());
    }
}
