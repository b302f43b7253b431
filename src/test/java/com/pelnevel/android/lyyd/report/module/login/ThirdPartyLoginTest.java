/*
 * Exercises QQ and WeChat sign-in from the login screen. Before tapping a button, a test queues
 * the account the third-party sign-in will return with SignInService.signIn; with nothing queued,
 * the sign-in is refused. A bound account goes straight to MainActivity. An unbound one leads to
 * BindYBGAccountActivity, where a campus account and password are checked against the stub server
 * before the open id is written into that user's thirdAccounts.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import stub.signin.SignInService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** QQ/WeChat login: a bound account logs in; an unbound one verifies a campus account and binds it. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    /**
     * Read to see which open ids the server stored for a user.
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

    @Test
    public void refusedSignInShowsTheRefusalAndKeepsTheLoginScreen() {
        // No account is queued here, so the sign-in is refused.
        login.findViewById(R.id.login_ll_qq_login_btn).performClick();
        // Lets the refusal's callbacks run before the toast and the busy flag are checked.
        TestSupport.idle();
        assertEquals(login.getString(R.string.third_party_authorize_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(login.loginBusy);
        // No screen was started, so the user stays on the login screen.
        assertEquals(null, TestSupport.peekNextIntent());
    }

    @Test
    public void boundQqAccountLogsInToTheMainScreen() {
        // These tests pair "1" with the QQ button. This open id is the one stored with student
        // 2015001, so the server finds a bound user.
        SignInService.signIn("1", "QQ-OPENID-2015001", "小明");
        login.findViewById(R.id.login_ll_qq_login_btn).performClick();
        assertEquals(MainActivity.class.getName(), TestSupport.nextIntent().getComponent().getClassName());
        assertEquals("2015001", AppConfig2.currentUser.getUserId());
        assertEquals("QQ-OPENID-2015001", AppConfig2.currentUser.getThirdPartyInfo().getOpenId());
    }

    @Test
    public void unboundWechatAccountVerifiesTheCampusAccountAndBindsIt() {
        // These tests pair "2" with WeChat. This open id belongs to no user, so the app asks for a
        // campus account to bind it to.
        SignInService.signIn("2", "WX-OPENID-NEW", "阿明");
        login.findViewById(R.id.login_ll_wechat_login_btn).performClick();
        BindYBGAccountActivity bind = TestSupport.next(BindYBGAccountActivity.class);
        ((EditText) bind.findViewById(R.id.login_et_input_user_id)).setText("2015001");

        // A wrong password lets the user try again and binds nothing.
        ((EditText) bind.findViewById(R.id.login_et_input_password)).setText("wrong");
        bind.findViewById(R.id.bind_ybg_account_tv_next_step_btn).performClick();
        // isVerifying drops once the check's answer has been handled, and by then the toast is in
        // place.
        TestSupport.waitUntil("the login refused", () -> !bind.isVerifying);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        JsonObject user = server.data().user("10001", "2015001");
        // The refused attempt must leave the user's thirdAccounts with no "2" entry.
        assertFalse(user.getAsJsonObject("thirdAccounts").has("2"));

        ((EditText) bind.findViewById(R.id.login_et_input_password)).setText("Study2015");
        bind.findViewById(R.id.bind_ybg_account_tv_next_step_btn).performClick();
        assertEquals(MainActivity.class.getName(), TestSupport.nextIntent().getComponent().getClassName());
        // After the good password, the server holds the WeChat open id under key "2" for 2015001,
        // and the current user reports WeChat as bound.
        assertEquals("WX-OPENID-NEW", server.data().user("10001", "2015001").getAsJsonObject("thirdAccounts").get("2").getAsString());
        assertTrue(AppConfig2.currentUser.isBindWechat());
    }
}
