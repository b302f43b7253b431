/*
 * A Robolectric test of the social tab's publish button. Tapping it opens a dialog of post types,
 * and choosing the date type starts PublishPostActivity with publishPostType "2". Native graphics
 * are needed because the dialog renders the screen behind it, as the class comment says.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * The social tab's publish button and its post-type dialog. The dialog blurs a scaled capture of
 * the screen behind it, which needs Robolectric's native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishButtonTest {

    @Before
    public void setUp() throws Exception {
        // Servers and a logged-in student are needed before the main screen starts, because its
        // tabs load from the server.
        TestSupport.startServers();
        TestSupport.loginStudent();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    @Test
    public void publishButtonAsksForThePostType() {
        MainActivity main = TestSupport.start(MainActivity.class);
        // openSocialTab returns only once the talk page has posts, so the pager and its button
        // already exist.
        SocialJobsTest.openSocialTab(main, 0);
        // The fragment in the main container is the social pager, and the publish button belongs
        // to its view.
        Fragment pager = main.getSupportFragmentManager().findFragmentById(R.id.main_fl_fragment_container);
        pager.getView().findViewById(R.id.social_pager_fragment_iv_publish_post_btn).performClick();
        TestSupport.idle();
        // The date choice is the one that maps to post type "2" below.
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_post_type_tv_date).performClick();
        Intent publish = TestSupport.nextIntent();
        assertEquals(PublishPostActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("2", publish.getStringExtra("publishPostType"));
    }
}
