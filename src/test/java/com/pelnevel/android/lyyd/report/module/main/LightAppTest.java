/*
 * Tests of light apps opened from the apps tab. setUp logs in, switches to the apps tab and waits
 * for the grid to get its adapter. open() taps the AppInfo item with the given name and takes the
 * LightAppActivity started next. An app that loads by GET must load a URL with the user's userID
 * and xxdm. An app that loads by POST must send those values in the body it passes to
 * WebView.postUrl; PostKeepingWebView records that body, and it is installed only for that test.
 * TestSupport.fetch sends the same request to the stub server to confirm the page exists.
 */
package com.pelnevel.android.lyyd.report.module.main;

import android.content.Intent;
import android.widget.ImageView;
import android.webkit.WebView;
import android.widget.GridView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.main.apps.LightAppActivity;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A light app opened from the apps tab: its URL with the user's values, and its share button. */
@RunWith(RobolectricTestRunner.class)
public class LightAppTest {

    /**
     * The grid of other apps on the apps tab, set in setUp; its adapter items are AppInfo objects.
     */
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.tapShown(main.findViewById(R.id.main_bottom_bar_rb_apps_btn));
        grid = (GridView) main.findViewById(R.id.apps_page_fragment_gv_other_apps_containers);
        // The adapter stays null until the app list has loaded, so tapping before this point would
        // find no item.
        TestSupport.waitUntil("the app list", () -> grid.getAdapter() != null);
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    private LightAppActivity open(String name) {
        // An item matches only if it is an AppInfo and its app name equals the given name.
        TestSupport.tapItem(grid, name, item -> item instanceof AppInfo && name.equals(((AppInfo) item).getAppName()));
        return TestSupport.next(LightAppActivity.class);
    }

    private static ImageView shareButton(LightAppActivity app) {
        return (ImageView) app.getActionBar().getCustomView().findViewById(R.id.navigation_bar_normale_iv_right_btn);
    }

    @Test
    public void getAppLoadsItsUrlWithTheUsersValuesAndNoShareButton() throws Exception {
        LightAppActivity app = open("报修");
        WebView web = (WebView) app.findViewById(R.id.common_rl_wv);
        // The expected URL is the app's page address followed by the logged-in student's userID
        // (2015001) and school xxdm (10001).
        assertEquals("http://school1.campus-report.example:80/lightapp/repair.html?userID=2015001&xxdm=10001",
                shadowOf(web).getLastLoadedUrl());
        assertTrue(TestSupport.fetch(shadowOf(web).getLastLoadedUrl(), null).contains("<h1>宿舍报修</h1>"));
        // A share button without a drawable means this app offers no sharing.
        assertNull(shareButton(app).getDrawable());
    }

    @Test
    public void sharableAppShowsTheShareButton() throws Exception {
        LightAppActivity app = open("校园新闻");
        assertNotNull(shareButton(app).getDrawable());
        shareButton(app).performClick();
        Intent share = TestSupport.nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the send intent in EXTRA_INTENT. Its text is the app name, the
        // content line and the page URL with the encoded user id, joined by newlines.
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("校园新闻\n本周要闻\nhttp://school1.campus-report.example:80/lightapp/news.html?userID="
                + AppConfig2.currentUser.getUseridencode(), text);
        String picture = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM).toString();
        // The shared picture is the school base URL followed by the app's image path.
        assertEquals(SchoolUrls.getBaseUrl() + "/images/share/news.png", picture);
        assertTrue(TestSupport.fetch(picture, null).startsWith("image/png"));
    }

    /**
     * Robolectric's WebView keeps nothing of a postUrl (it reaches an empty provider): this one
     * keeps the last URL and body posted.
     */
    @Implements(WebView.class)
    public static class PostKeepingWebView extends ShadowWebView {
        /**
         * Package-private so the test can read the fields after Shadow.extract.
         */
        String postedUrl;
        byte[] postedBody;

        @Implementation
        protected void postUrl(String url, byte[] body) {
            // super is not called, so nothing is loaded, and getLastLoadedUrl stays null for a
            // page that was only posted.
            postedUrl = url;
            postedBody = body;
        }
    }

    @Test
    @Config(shadows = PostKeepingWebView.class)
    public void postAppPostsItsParamsWithTheUsersValues() throws Exception {
        LightAppActivity app = open("校园新闻");
        // Shadow.extract returns this class only because the test's @Config registers it as
        // WebView's shadow.
        PostKeepingWebView web = Shadow.extract(app.findViewById(R.id.common_rl_wv));
        assertEquals("http://school1.campus-report.example:80/lightapp/news.html", web.postedUrl);
        // The body is form fields in a fixed order, ending with the user type, share flag, title,
        // content and image. The non-ASCII title and content are compared as raw UTF-8, not
        // percent-encoded.
        assertEquals("userID=2015001&xxdm=10001&session_key=" + AppConfig2.currentUser.getSchoolSessionKey()
                + "&userType=1&isShare=1&title=校园新闻&content=本周要闻&image=images/share/news.png", new String(web.postedBody, StandardCharsets.UTF_8));
        // Shows the page was reached only by postUrl and not also by a plain load.
        assertNull(web.getLastLoadedUrl());
        // Replays the same POST against the stub server to check that it answers with the news
        // page.
        assertTrue(TestSupport.fetch(web.postedUrl, web.postedBody).contains("<h2>本周要闻</h2>"));
    }
}
