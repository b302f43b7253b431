/*
 * Goes from the main screen's "my" tab to the settings page and taps its FAQ row, and expects
 * WebAppActivity to load the help page's address for school 10001. It then fetches every address
 * the app's strings name, both help pages and share pictures, and checks that the local service
 * answers each one with HTML or a PNG. tapRow picks a list row by its item's toString, which for
 * the enums used here is the constant's name.
 */
package com.pelnevel.android.lyyd.report.module.web;

import android.widget.AdapterView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;
import com.pelnevel.android.lyyd.report.module.main.my.MyPageFragment.MyPageFunctions;
import com.pelnevel.android.lyyd.report.module.main.my.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages the app opens (WebAppActivity), reached from the settings page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @After
    public void tearDown() {
        TestSupport.idle();
    }

    /** Taps the row whose item reads as the given name (the settings' and my page's enums). */
    static void tapRow(AdapterView<?> list, String name) {
        TestSupport.tapItem(list, name, item -> name.equals(item.toString()));
    }

    @Test
    public void commonProblemRowOpensTheHelpPageInAWebView() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.tapShown(main.findViewById(R.id.main_bottom_bar_rb_my_btn));
        // Screens started before the settings row is tapped are dropped, so that next returns
        // SettingsActivity.
        TestSupport.dropStartedScreens();
        tapRow((AdapterView<?>) main.findViewById(R.id.common_lv), MyPageFunctions.SETTINGS.name());
        SettingsActivity settings = TestSupport.next(SettingsActivity.class);
        tapRow((AdapterView<?>) settings.findViewById(R.id.settings_page_lv), "FAQ");

        WebAppActivity page = TestSupport.next(WebAppActivity.class);
        // Robolectric's web view measures no size; it is shown and loads the page.
        assertTrue(page.mWebView.isShown());
        // The address string takes the school code as its format argument, and the page must have
        // loaded exactly that text.
        assertEquals(settings.getString(R.string.common_qa_url, "10001"), shadowOf(page.mWebView).getLastLoadedUrl());
        // the service answers each address the app's strings name: the help pages and the share pictures
        for (int id : new int[] {R.string.common_qa_url, R.string.use_agreement_url, R.string.use_instructions_url,
                R.string.ask_icon_url, R.string.bookable_icon_url, R.string.date_icon_url, R.string.funny_icon_url,
                R.string.news_icon_url, R.string.school_talk_icon_url}) {
            // The pattern expects the result of TestSupport.fetch to begin with the content type.
            // (?s) lets .* run over the line breaks in the rest.
            assertTrue(TestSupport.fetch(settings.getString(id, "10001"), null).matches("(?s)(text/html|image/png).*"));
        }
    }
}
