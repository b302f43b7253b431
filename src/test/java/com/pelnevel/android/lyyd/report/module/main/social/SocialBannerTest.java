/*
 * A Robolectric test of the banner at the top of the social feed. It waits for the banner data to
 * load and checks that the pager is shown with a real height. It then taps the page actually on
 * screen and checks that the web screen opens the banner's address, which the servers answer with
 * the expected page.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;
import com.pelnevel.android.lyyd.report.module.web.WebAppActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The banner over the social feed: it shows once its data loads, and its page opens the banner's web page. */
@RunWith(RobolectricTestRunner.class)
public class SocialBannerTest {

    @After
    public void tearDown() {
        TestSupport.idle();
    }

    @Test
    public void bannerShowsAndItsPageOpensTheWebPage() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.tapShown(main.findViewById(R.id.main_bottom_bar_rb_social_btn));
        // The social pager's first child fragment is the talk page, and the banner sits in its
        // list header.
        SocialPageFragment talk = (SocialPageFragment) ((SocialPagerFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.main_fl_fragment_container)).getChildFragmentManager().getFragments().get(0);
        ViewPager banner = (ViewPager) talk.listView.findViewById(R.id.social_page_vp_banner);
        // Both conditions are needed: the adapter has banners, and the pager has laid out pages to
        // tap.
        TestSupport.waitUntil("the banners", () -> banner.getAdapter().getCount() > 0 && banner.getChildCount() > 0);
        // One more idle lets layout give the pager its height before it is measured.
        TestSupport.idle();
        assertTrue("banner height " + banner.getHeight(), banner.isShown() && banner.getHeight() > 0);

        View page = null;
        // A ViewPager keeps neighbouring pages as children, but only the page on screen has a
        // visible global rectangle. The last such child is the one tapped.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getGlobalVisibleRect(new Rect())) {
                page = banner.getChildAt(i);
            }
        }
        TestSupport.tapShown(page);
        WebAppActivity web = TestSupport.next(WebAppActivity.class);
        // This is the address carried by the banner data the servers return.
        assertEquals("http://www.campus-report.example/mp/index.html", web.getIntent().getStringExtra("url"));
        // the page, which the app's share (my page, 推荐给好友) names too
        assertTrue(TestSupport.fetch(web.getIntent().getStringExtra("url"), null).contains("<h1>校园报告-换个姿势上大学</h1>"));
    }
}
