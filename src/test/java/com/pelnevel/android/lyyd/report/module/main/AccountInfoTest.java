/*
 * Checks the account-info screen reached from the My tab of MainActivity: binding and unbinding
 * third-party accounts, and changing the password. Each test logs in through TestSupport, opens
 * the screen with openAccountInfo, acts on it, and then reads the stub server's user record to see
 * what was stored. A user with a bound phone changes the password on ModifyPasswordActivity. A
 * user without one goes to BindPhoneForModifyPasswordActivity, which binds the new number and sets
 * the password in one step. Both paths end logged out on LoginActivity.
 */
package com.pelnevel.android.lyyd.report.module.main;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.framework.widget.IOSToggleButton.IOSToggleButton;
import com.pelnevel.android.lyyd.report.module.login.LoginActivity;
import com.pelnevel.android.lyyd.report.module.main.my.AccountInfoActivity;
import com.pelnevel.android.lyyd.report.module.main.my.BindPhoneForModifyPasswordActivity;
import com.pelnevel.android.lyyd.report.module.main.my.ModifyPasswordActivity;
import com.pelnevel.android.lyyd.report.module.main.my.MyPageFragment.MyPageFunctions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Data;
import stub.server.StubServer;
import stub.signin.SignInService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Account info: third-party bindings, the bound phone and changing the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

    /**
     * Used through user() to read the stored record after each action.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServers();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    /**
     * Must be called after a login. The dialog showing once the My tab is open has to be dismissed
     * before the function tap can reach the page.
     */
    private static AccountInfoActivity openAccountInfo() {
        MainActivity main = MyPageTest.startOnMyTab();
        ShadowDialog.getLatestDialog().dismiss();
        MyPageTest.tapFunction(main, MyPageFunctions.ACCOUNT_INFO);
        return TestSupport.next(AccountInfoActivity.class);
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Reads the user from school 10001, the school both logins here use. Tests call it again after
     * each action instead of keeping the object.
     */
    private JsonObject user(String userID) {
        return server.data().user("10001", userID);
    }

    @Test
    public void wechatBindsAndQqUnbindsOnBothServers() {
        // The student starts with QQ bound, WeChat unbound and phone 13800000001, as the first
        // checks assert.
        TestSupport.loginStudent();
        AccountInfoActivity account = openAccountInfo();
        IOSToggleButton qq = (IOSToggleButton) account.findViewById(R.id.account_page_iostb_bind_qq_btn);
        IOSToggleButton wechat = (IOSToggleButton) account.findViewById(R.id.account_page_iostb_bind_wechat_btn);
        assertEquals("13800000001", ((TextView) account.findViewById(R.id.account_page_tv_binded_phone)).getText().toString());
        assertTrue(qq.isChecked());
        assertFalse(wechat.isChecked());

        // Queues the WeChat account that the next sign-in returns; the toggle click then binds it.
        SignInService.signIn("2", "WX-OPENID-2015001", "小明");
        wechat.performClick();
        // The toggle turns on only after the bind is done, so waiting on it puts the server check
        // after the bind.
        TestSupport.waitUntil("WeChat bound on both servers", wechat::isChecked);
        assertEquals("WX-OPENID-2015001", Data.str(user("2015001").getAsJsonObject("thirdAccounts"), "2"));

        qq.performClick();
        // Lets the confirm dialog come up before its sure button is clicked.
        TestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        TestSupport.waitUntil("QQ unbound on both servers", () -> !qq.isChecked());
        // After the unbind, the "1" entry is gone from thirdAccounts.
        assertFalse(user("2015001").getAsJsonObject("thirdAccounts").has("1"));
    }

    @Test
    public void passwordChangedWithTheBoundPhoneLogsOut() {
        TestSupport.loginStudent();
        AccountInfoActivity account = openAccountInfo();
        account.findViewById(R.id.linear_moifypassword).performClick();
        ModifyPasswordActivity modify = TestSupport.next(ModifyPasswordActivity.class);
        // Requests a code for the bound number without typing it in; the stub server records the
        // code it sent.
        modify.findViewById(R.id.bind_cellphone_tv_get_verification_code_btn).performClick();
        TestSupport.idle();
        String code = server.data().lastSmsCode("13800000001");
        type(modify, R.id.bind_cellphone_et_input_newpassword, "NewPass88");
        type(modify, R.id.bind_cellphone_et_inputagain_newpassword, "NewPass88");

        // A wrong code keeps the password.
        type(modify, R.id.bind_cellphone_et_input_verification_code, code.equals("000000") ? "111111" : "000000");
        // The typed code always differs from the real one: a real 000000 gets 111111, and any
        // other code gets 000000.
        modify.findViewById(R.id.bind_cellphone_tv_confirm_btn).performClick();
        TestSupport.idle();
        assertEquals(modify.getString(R.string.yzm_error), ShadowToast.getTextOfLatestToast());
        // The wrong code leaves the stored password at Study2015.
        assertEquals("Study2015", Data.str(user("2015001"), "password"));

        type(modify, R.id.bind_cellphone_et_input_verification_code, code);
        modify.findViewById(R.id.bind_cellphone_tv_confirm_btn).performClick();
        TestSupport.idle();
        // A changed password ends the session, so LoginActivity must be the next screen.
        TestSupport.next(LoginActivity.class);
        assertEquals("NewPass88", Data.str(user("2015001"), "password"));
    }

    @Test
    public void withoutABoundPhoneTheNewNumberIsBoundWithThePassword() {
        // Teacher T1001 has no bound phone, so the password entry leads to the bind-phone screen
        // instead.
        TestSupport.loginAs("10001", "T1001", "T1001");
        AccountInfoActivity account = openAccountInfo();
        account.findViewById(R.id.linear_moifypassword).performClick();
        BindPhoneForModifyPasswordActivity bind = TestSupport.next(BindPhoneForModifyPasswordActivity.class);
        type(bind, R.id.bind_cellphone_et_input_cellphone, "13900000002");
        bind.findViewById(R.id.bind_cellphone_tv_get_verification_code_btn).performClick();
        TestSupport.idle();

        // The code is read from the stub server for the number just typed.
        type(bind, R.id.bind_cellphone_et_input_verification_code, server.data().lastSmsCode("13900000002"));
        type(bind, R.id.bind_cellphone_et_input_newpassword, "Teach2016");
        type(bind, R.id.bind_cellphone_et_inputagain_newpassword, "Teach2016");
        bind.findViewById(R.id.bind_cellphone_tv_next_step_btn).performClick();
        TestSupport.idle();

        // logged out once the password is changed and the number bound on both servers
        TestSupport.next(LoginActivity.class);
        assertEquals("Teach2016", Data.str(user("T1001"), "password"));
        // bdsjh holds the bound number in the server's user record.
        assertEquals("13900000002", Data.str(user("T1001"), "bdsjh"));
    }
}
