/*
 * Covers a school whose login is a web page. Choosing school 10003 makes LoginActivity hand over
 * at once to SchoolLoginActivity, which loads the school's page in a WebView. The shadowed WebView
 * runs no script, so the tests post the form themselves, pull the token from the returned page and
 * invoke the registered JS bridge, which completes the login as the password path does. The other
 * tests drive the action bar: the left title goes back to choosing a school, and the right button
 * reloads the page.
 */
package com.pelnevel.android.lyyd.report.module.login;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;

import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * School web login: a school with its own login page opens it in place of the login screen. The
 * WebView runs no page here, so the test signs in on the page over HTTP and passes the token the
 * page hands out to the page's JS bridge, as the page's script would.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolLoginTest {

    /**
     * The first test compares the WebView's last loaded URL to this exactly, port included.
     */
    private static final String LOGIN_PAGE = "http://school3.campus-report.example:80/sso/login";

    private SchoolLoginActivity screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.chooseSchool("10003");
        TestSupport.start(LoginActivity.class);
        // LoginActivity is started only to be left; the screen under test is the one it starts
        // next.
        screen = TestSupport.next(SchoolLoginActivity.class);
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    /** What the user does on the school's page: posts account and password, gets the token back. */
    private static String signInOnSchoolPage(String userId, String password) throws Exception {
        // The form body is built by plain concatenation with no URL encoding, so the account and
        // password must not contain & or =.
        String page = TestSupport.fetch(LOGIN_PAGE, ("userID=" + userId + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        // Captures the text between the quotes of the first onLoginSuccess('...') call in the
        // page: onLoginSuccess('abc') yields abc. A token containing a quote would not match.
        Matcher token = Pattern.compile("onLoginSuccess\\('([^']*)'\\)").matcher(page);
        assertTrue("the page hands out a token", token.find());
        return token.group(1);
    }

    @Test
    public void tokenFromTheSchoolPageLogsInToTheMainScreen() throws Exception {
        ShadowWebView web = shadowOf(screen.mWebView);
        assertEquals(LOGIN_PAGE, web.getLastLoadedUrl());

        // Looked up by the name under which the activity registered it; null here would mean the
        // bridge was never added.
        Object bridge = web.getJavascriptInterface("ybgSchoolLogin");
        Method onLoginSuccess = bridge.getClass().getMethod("onLoginSuccess", String.class);
        // Lets the reflective call go through even when the bridge's class is not public.
        onLoginSuccess.setAccessible(true);
        onLoginSuccess.invoke(bridge, signInOnSchoolPage("2016001", "Med2016"));

        assertEquals(MainActivity.class.getName(), TestSupport.nextIntent().getComponent().getClassName());
        assertEquals("2016001", AppConfig2.currentUser.getUserId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void choosingAnotherSchoolFromTheSchoolPageOpensTheLoginScreen() {
        screen.getActionBar().getCustomView().findViewById(R.id.navigation_bar_normale_tv_left_title).performClick();
        ChooseSchoolActivity choose = TestSupport.next(ChooseSchoolActivity.class);
        ListView list = (ListView) choose.findViewById(R.id.common_refresh_lv);
        TestSupport.waitUntil("the school list", () -> list.getCount() > 0);
        // Clicks the first school in the list, with position 0 and id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        TestSupport.next(LoginActivity.class);
        assertTrue(screen.isFinishing());
        // The stored login URL is left empty, which matches the plain login screen opening instead
        // of the web page.
        assertEquals("", SchoolUrls.getLoginUrl());
    }

    @Test
    public void refreshLoadsTheLoginPageAgainOnce() {
        screen.getActionBar().getCustomView().findViewById(R.id.navigation_bar_normale_iv_right_btn).performClick();
        // The refresh first blanks the WebView; the page itself loads again only after a delay, so
        // the wait of 500 ms must cover that delay.
        assertEquals("about:blank", shadowOf(screen.mWebView).getLastLoadedUrl());
        TestSupport.idleFor(500);
        assertEquals(LOGIN_PAGE, shadowOf(screen.mWebView).getLastLoadedUrl());
    }
}
