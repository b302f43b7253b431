/*
 * Drives the school talk screen under Robolectric. One test starts it with a page path and a
 * title, checks that the WebView loaded that path under the server base URL, then taps the right
 * navigation button and reads the share chooser. The other test feeds the WebView client a failed
 * load and checks which MultiStateView child is visible. setUp starts the servers and logs a
 * student in before each test, so AppConfig2.currentUser is already set when the share text is
 * checked.
 */
package com.pelnevel.android.lyyd.report.module.message;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The school talk page (an Infograph message): its page from the app's server, and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTalkTest {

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

    @Test
    public void pageOfTheMessageIsShownAndShared() {
        // The url extra is only a path: the assertion below shows the screen joins it to
        // SchoolUrls.getBaseUrl(), so the loaded URL is that base followed by
        // "/infograph/winter.html".
        SchoolTalkActivity talk = TestSupport.start(new Intent(TestSupport.app(), SchoolTalkActivity.class)
                .putExtra("url", "/infograph/winter.html").putExtra("title", "图说示范大学：冬日校园"));
        WebView page = (WebView) talk.findViewById(R.id.common_rl_wv);
        // Robolectric records the last URL given to loadUrl without fetching it. The same string
        // is reused below to check the end of the share text.
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(SchoolUrls.getBaseUrl() + "/infograph/winter.html", url);

        talk.findViewById(R.id.navigation_bar_normale_iv_right_btn).performClick();
        // The share is wrapped in a chooser, so the real share intent sits in the chooser's
        // EXTRA_INTENT.
        Intent chooser = TestSupport.nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + url));
        // The text begins with the title extra, a newline and the logged-in user's school name,
        // which exists only because setUp logged a student in. The text after the dash is not
        // checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("图说示范大学：冬日校园\n来自" + AppConfig2.currentUser.getSchoolName() + "-"));
        // the share card's picture, which the service answers (WebPagesTest)
        assertEquals(talk.getString(R.string.school_talk_icon_url), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void pageThatFailsToLoadLeavesTheErrorViewShown() {
        SchoolTalkActivity talk = TestSupport.start(new Intent(TestSupport.app(), SchoolTalkActivity.class)
                .putExtra("url", "/infograph/winter.html").putExtra("title", "图说示范大学：冬日校园"));
        WebView page = (WebView) talk.findViewById(R.id.common_rl_wv);
        // The MultiStateView is two parents above the WebView, so this cast breaks if the layout
        // adds or removes a wrapper around the WebView.
        MultiStateView states = (MultiStateView) page.getParent().getParent();
        String url = shadowOf(page).getLastLoadedUrl();
        // no network: the WebView reports the error, then still finishes the page
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The callbacks are called by hand in the order a real WebView uses: start, error, finish.
        // The finish that follows the error must not bring the content view back.
        client.onPageStarted(page, url, null);
        client.onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        client.onPageFinished(page, url);
        assertTrue("network error view shown", states.getView(MultiStateView.ViewState.ERROR).isShown());
        assertFalse("broken page hidden", states.getView(MultiStateView.ViewState.CONTENT).isShown());
    }
}
