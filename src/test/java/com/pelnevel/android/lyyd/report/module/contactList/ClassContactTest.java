/*
 * Drives the student class contact list under Robolectric, with a StubServer started and a student
 * logged in before each test. The list loads two classmates. Tapping a row opens a phone picker
 * dialog, and the number chosen there becomes a dial or SMS intent. The search goes from the list
 * to a history page and on to a results page. Tests first wait until the header reads "2人", so
 * every check runs on a loaded list. Expected names come from the server's own data through name
 * rather than fixed strings. One test stops the server after a first load and checks that a second
 * open shows the classmates kept from that load.
 */
package com.pelnevel.android.lyyd.report.module.contactList;

import android.app.Dialog;
import android.content.ContentValues;
import android.provider.ContactsContract;
import android.view.View;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.contactList.classContactList.ClassContactListActivity;
import com.pelnevel.android.lyyd.report.module.contactList.classContactList.HistorySearchStaffActivity;
import com.pelnevel.android.lyyd.report.module.contactList.classContactList.SearchClassmateActivity;
import com.pelnevel.android.lyyd.report.module.contactList.classContactList.adapter.ContactListAdapter;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.main.social.UserDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.Data;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;

/** The class contact list (base app studentContact): classmates from the server, a row's phones. */
@RunWith(RobolectricTestRunner.class)
public class ClassContactTest {

    /**
     * Holds the server whose data the screens were served, so assertions compare against the same
     * records; it is replaced in every setUp.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Servers start before the login call, and the returned server is kept for reading
        // expected values.
        server = TestSupport.startServers();
        TestSupport.loginStudent();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    /**
     * Reads the "xm" field of the user stored under "10001" with the given id, which is the name
     * the list shows for that classmate.
     */
    private String name(String userID) {
        return Data.str(server.data().user("10001", userID), "xm");
    }

    /** Opened as the apps page opens a base app: an intent whose action is the app id. */
    static ClassContactListActivity open() {
        // Both the intent action and the appInfo extra carry "studentContact"; TestSupport.start
        // returns the activity the intent launched.
        AppInfo app = new AppInfo();
        app.setAppId("studentContact");
        app.setAppName("通信录");
        return TestSupport.start(new Intent("studentContact").putExtra("appInfo", app));
    }

    @Test
    public void classmatesShownAndATapDialsTheChosenPhone() {
        ClassContactListActivity list = open();
        TextView count = (TextView) list.findViewById(R.id.class_contact_list_tv_people_num);
        // The header only reads "2人" once the server reply is shown, so waiting on it orders the
        // row checks after the load.
        TestSupport.waitUntil("classmates shown", () -> "2人".equals(count.getText().toString()));
        ListView rows = (ListView) list.findViewById(R.id.class_contact_list_tv_people_num_expandlv);
        // Classmate 2015002 is the first row, and its name is compared with the server record
        // rather than a fixed string.
        assertEquals(name("2015002"), ((TextView) rows.getChildAt(0).findViewById(R.id.class_contact_list_group_item_tv_name)).getText().toString());

        // Tapping row 0 opens a dialog with that classmate's two phones: the short number 661002
        // at position 0 and 13800000002 at position 1.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView phones = (ListView) picker.findViewById(R.id.common_rl_lv);
        assertEquals(2, phones.getCount());
        assertEquals("661002", phones.getItemAtPosition(0));
        // Picking position 1 dials the second number, so the intent data is "tel:13800000002".
        phones.performItemClick(null, 1, 1);
        Intent dial = TestSupport.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getData().toString());
    }

    /** A failed request shows the classmates the last load kept, with what they were (sex, phones). */
    @Test
    public void cachedClassmatesShownWhenTheServerFails() {
        ClassContactListActivity first = open();
        TextView count = (TextView) first.findViewById(R.id.class_contact_list_tv_people_num);
        TestSupport.waitUntil("classmates shown", () -> "2人".equals(count.getText().toString()));
        // Runs pending work so that everything the first load started finishes before the server
        // is stopped.
        TestSupport.idle();
        StubServer.stop();

        // With the server stopped, this second open can only show the classmates kept from the
        // first load.
        ClassContactListActivity again = open();
        ExpandableListView rows = (ExpandableListView) again.findViewById(R.id.class_contact_list_tv_people_num_expandlv);
        // Waits on the adapter rather than the header, and checks that the adapter exists before
        // counting, since it is null until the list is filled.
        TestSupport.waitUntil("cached classmates shown", () -> rows.getExpandableListAdapter() != null
                && rows.getExpandableListAdapter().getGroupCount() == 2);
        ContactListAdapter adapter = (ContactListAdapter) rows.getExpandableListAdapter();
        for (int i = 0; i < 2; i++) {
            UserInfo mate = adapter.getUser(i);
            JsonObject user = server.data().user("10001", mate.getUserId());
            assertEquals(Data.str(user, "xm"), mate.getName());
            // isMale must be true for every xb other than "女", so a user with no sex value counts
            // as male.
            assertEquals(!"女".equals(Data.str(user, "xb")), mate.isMale());
        }
        // The kept user still gives its phones through ContactHelper, with the short number first.
        assertEquals("661002", new ContactHelper(again, ContactHelper.ContactType.STUDENT).getContactPhones(adapter.getUser(0)).get(0));
    }

    /**
     * Performs the same open-and-wait as the first tests, for tests that need a loaded list before
     * searching or expanding.
     */
    private static ClassContactListActivity openShown() {
        ClassContactListActivity list = open();
        TextView count = (TextView) list.findViewById(R.id.class_contact_list_tv_people_num);
        TestSupport.waitUntil("classmates shown", () -> "2人".equals(count.getText().toString()));
        return list;
    }

    /**
     * The list's right navigation button opens HistorySearchStaffActivity. Typing the key and
     * pressing its search button opens SearchClassmateActivity. Each TestSupport.next takes the
     * screen that the click before it started.
     */
    private static SearchClassmateActivity searchFromHistoryPage(ClassContactListActivity list, String key) {
        list.findViewById(R.id.navigation_bar_normale_iv_right_btn).performClick();
        HistorySearchStaffActivity history = TestSupport.next(HistorySearchStaffActivity.class);
        ((EditText) history.findViewById(R.id.navigation_bar_search_et_input_search_key)).setText(key);
        history.findViewById(R.id.navigation_bar_search_iv_search_btn).performClick();
        return TestSupport.next(SearchClassmateActivity.class);
    }

    /**
     * Collects the user id of each result group in order. While no adapter is set the loop adds
     * nothing, so a search with no match compares equal to an empty list.
     */
    private static List<String> shownIds(SearchClassmateActivity result) {
        ExpandableListView rows = (ExpandableListView) result.findViewById(R.id.common_rl_expandlv);
        List<String> ids = new ArrayList<String>();
        for (int i = 0; rows.getExpandableListAdapter() != null && i < rows.getExpandableListAdapter().getGroupCount(); i++) {
            ids.add(((UserInfo) rows.getExpandableListAdapter().getGroup(i)).getUserId());
        }
        return ids;
    }

    @Test
    public void searchFromTheListShowsTheMatchesAndKeepsTheKeyInHistory() {
        ClassContactListActivity list = openShown();
        String name = name("2015003");
        // The name without its first character checks that part of a name is enough to match.
        SearchClassmateActivity result = searchFromHistoryPage(list, name.substring(1));
        assertEquals(Arrays.asList("2015003"), shownIds(result));

        // Reopening the history page shows the key just searched at the top of its list.
        list.findViewById(R.id.navigation_bar_normale_iv_right_btn).performClick();
        HistorySearchStaffActivity history = TestSupport.next(HistorySearchStaffActivity.class);
        ListView keys = (ListView) history.findViewById(R.id.search_history_list_lv);
        assertEquals(name.substring(1), keys.getItemAtPosition(0));
    }

    /** A classmate matches by a part of the name, of the short number or of any phone number. */
    @Test
    public void searchMatchesNameShortNumberOrPhone() {
        // "61002" is part of 2015002's short number 661002, so only that classmate matches.
        SearchClassmateActivity result = searchFromHistoryPage(openShown(), "61002");
        assertEquals(Arrays.asList("2015002"), shownIds(result));
        EditText input = (EditText) result.findViewById(R.id.navigation_bar_search_et_input_search_key);
        // "00000002" is the tail of 13800000002. The search runs again on the results page itself,
        // without going back through history.
        input.setText("00000002");
        result.findViewById(R.id.navigation_bar_search_iv_search_btn).performClick();
        assertEquals(Arrays.asList("2015002"), shownIds(result));
        // A number that no classmate has leaves the results empty.
        input.setText("13900000000");
        result.findViewById(R.id.navigation_bar_search_iv_search_btn).performClick();
        assertEquals(Arrays.asList(), shownIds(result));
    }

    /** The more row of a classmate: SMS to a chosen number, save to the phone book, the user's detail. */
    @Test
    public void moreRowSendsSmsSavesToPhoneBookAndOpensDetail() {
        ClassContactListActivity list = openShown();
        ExpandableListView rows = (ExpandableListView) list.findViewById(R.id.class_contact_list_tv_people_num_expandlv);
        // The more button of row 0 expands a row under it, which is read after idle as the list's
        // view at index 1.
        rows.getChildAt(0).findViewById(R.id.class_contact_list_group_item_iv_more_operation_btn).performClick();
        TestSupport.idle();
        View more = rows.getChildAt(1);

        more.findViewById(R.id.contact_list_more_operation_item_tv_sms_btn).performClick();
        ListView phones = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.common_rl_lv);
        // Picking the first number, 661002, gives an "smsto:661002" intent.
        phones.performItemClick(null, 0, 0);
        assertEquals("smsto:661002", TestSupport.nextIntent().getData().toString());

        more.findViewById(R.id.contact_list_more_operation_item_tv_save_to_phone_btn).performClick();
        Intent save = TestSupport.nextIntent();
        assertEquals(Intent.ACTION_INSERT, save.getAction());
        assertEquals(name("2015002"), save.getStringExtra(ContactsContract.Intents.Insert.NAME));
        // The mobile number is expected in the last entry of the Insert.DATA list.
        List<ContentValues> data = save.getParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA);
        assertEquals("13800000002", data.get(data.size() - 1).getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));

        more.findViewById(R.id.contact_list_more_operation_item_tv_jump_user_detail_btn).performClick();
        Intent detail = TestSupport.nextIntent();
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the classmate's id in the "userId" extra.
        assertEquals("2015002", detail.getStringExtra("userId"));
    }
}
