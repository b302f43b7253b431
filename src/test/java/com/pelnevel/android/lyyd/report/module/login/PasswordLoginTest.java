/*
 * Drives the login screen's password path end to end against the stub servers. Each test types an
 * account and password, clicks login, and checks both what the app shows or starts and what the
 * stub server recorded. setUp starts the servers and picks school 10001 before it starts
 * LoginActivity, so the screen opens with that school already chosen. The login answer arrives
 * after the click returns, so tests wait on the activity's loginBusy flag or on the latest dialog
 * before asserting.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.login.dialog.PasswordErrorDialog;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Password login on the login screen: a good password goes on, a wrong one asks for contact details. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    /**
     * Handle returned by startServers; tests read its sessions, users and wrong-password reports
     * to check what the app sent.
     */
    private StubServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServers();
        TestSupport.chooseSchool("10001");
        login = TestSupport.start(LoginActivity.class);
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    /**
     * Both fields are set before the click, because the click handler reads them at that moment;
     * calling it twice with the same values repeats a login.
     */
    private void typeAndLogin(String userId, String password) {
        ((EditText) login.findViewById(R.id.login_et_input_user_id)).setText(userId);
        ((EditText) login.findViewById(R.id.login_et_input_password)).setText(password);
        login.findViewById(R.id.login_tv_login_btn).performClick();
    }

    @Test
    public void goodPasswordSavesTheUserAndOpensTheMainScreen() {
        typeAndLogin("2015001", "Study2015");
        // The next started intent must name MainActivity, and the login screen must be finishing
        // so that back does not return to it.
        assertEquals(MainActivity.class.getName(), TestSupport.nextIntent().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("李明", AppConfig2.currentUser.getName());
        assertEquals("2015001", UserPreferenceUtils.getLastLoginUserId2(login));
        // The session key is read from the app's preferences exactly as stored. The server must
        // map that key back to the user who logged in, which shows the saved key is a live
        // session.
        String savedKey = login.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE).getString("lianyiSessionKey", "");
        assertEquals("2015001", server.data().sessionUser(savedKey).get("userID").getAsString());
    }

    @Test
    public void wrongPasswordAsksForContactDetailsAndSendsThem() {
        typeAndLogin("2015001", "wrong");
        // The dialog appears only after the refusal comes back, so the test waits for it before
        // casting.
        TestSupport.waitUntil("the password-error dialog", () -> ShadowDialog.getLatestDialog() instanceof PasswordErrorDialog);
        PasswordErrorDialog dialog = (PasswordErrorDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // loginBusy must already be cleared on a refusal, or the login button would stay blocked
        // behind the dialog.
        assertFalse(login.loginBusy);

        ((EditText) dialog.findViewById(R.id.et_input_qq)).setText("123456");
        dialog.findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        // The report goes out after the confirm click; the list stays empty until the stub server
        // has received it.
        TestSupport.waitUntil("the contact details kept", () -> !server.login().wrongPasswordReports.isEmpty());
        assertEquals("2015001", server.login().wrongPasswordReports.get(0).get("userID").getAsString());
        assertEquals("123456", server.login().wrongPasswordReports.get(0).get("qq").getAsString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void chooseSchoolButtonOpensTheSchoolList() {
        TestSupport.tapShown(login.findViewById(R.id.login_tv_choose_school_btn));
        ChooseSchoolActivity chooser = TestSupport.next(ChooseSchoolActivity.class);
        assertEquals("LoginActivity", chooser.getIntent().getStringExtra("lastActivityName"));
    }

    @Test
    public void unknownAccountPointsAtTheHelpLinkOnceThenShowsTheMessage() {
        // Counts the children of the page's parent, which is where the guide overlay is added.
        ViewGroup page = (ViewGroup) login.findViewById(R.id.login_sl_whole_page).getParent();
        int children = page.getChildCount();
        typeAndLogin("9999999", "Study2015");
        TestSupport.waitUntil("the login refused", () -> !login.loginBusy);
        // The guide is added after the refusal, so pending work is given time to run before the
        // count is taken.
        TestSupport.idleFor(800);
        // Two views are added: a parent that had 1 child must now have 3.
        assertEquals("guide background and picture", children + 2, page.getChildCount());

        // A second refusal for the same account shows the message as a toast and adds no further
        // guide views, so the count stays at children + 2.
        typeAndLogin("9999999", "Study2015");
        TestSupport.waitUntil("the login refused", () -> !login.loginBusy);
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(children + 2, page.getChildCount());
    }
}
