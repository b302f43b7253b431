/*
 * Robolectric tests of the my tab against the stub server. Each test starts the servers, logs a
 * student in and opens the main screen on the my tab. The header test computes the expected counts
 * from the same stub data files the server answers from. The avatar test plays the gallery and
 * crop screens by handing results back to the main activity. The last test follows the share and
 * feedback rows.
 */
package com.pelnevel.android.lyyd.report.module.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.utils.FileUtil;
import com.pelnevel.android.lyyd.report.module.main.my.FeebackActivity;
import com.pelnevel.android.lyyd.report.module.main.my.MyPageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.Data;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my tab: the user's header with credits and counts, and changing the avatar. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    /**
     * Kept to read the stub data files and the stored user.
     */
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServers();
        TestSupport.loginStudent();
        main = startOnMyTab();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    /** Starts the main screen on the my tab and taps one of its function rows. */
    static void tapFunction(MainActivity main, MyPageFragment.MyPageFunctions function) {
        // Only the main screen's list is searched, and the predicate matches the row whose item is
        // this exact MyPageFunctions constant.
        TestSupport.tapItem((ListView) main.findViewById(R.id.common_lv), function.name(), item -> item == function);
    }

    static MainActivity startOnMyTab() {
        MainActivity main = TestSupport.start(MainActivity.class);
        // The my tab is reached through its bottom bar button.
        TestSupport.tapShown(main.findViewById(R.id.main_bottom_bar_rb_my_btn));
        return main;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsNicknameCreditsAndCounts() {
        // Waits until the credits text is non-empty, since the header fills in after the screen
        // starts.
        TestSupport.waitUntil("the counts", () -> text(R.id.my_page_header_tv_credits).length() > 0);
        assertEquals("小明", text(R.id.my_page_header_tv_nickname));
        // main.json's 120 and the 2 of today's sign-in, which the main screen made on its start
        assertEquals("122", text(R.id.my_page_header_tv_credits));
        // my posts: the social part's data (social.json "posts")
        int posts = 0;
        // Counts the posts whose fbr is 2015001, so the expected number follows the data file.
        for (JsonElement post : server.data().read("social.json").getAsJsonObject().getAsJsonArray("posts")) {
            posts += "2015001".equals(Data.str(post.getAsJsonObject(), "fbr")) ? 1 : 0;
        }
        assertEquals(String.valueOf(posts), text(R.id.my_page_header_tv_my_posts_num));
        // following / followers: the friendship part's data (friendship.json "follows")
        int following = 0;
        int followers = 0;
        // An entry counts as following when from is 10001/2015001 and as a follower when to is;
        // other entries add to neither count.
        for (JsonElement follow : server.data().read("friendship.json").getAsJsonObject().getAsJsonArray("follows")) {
            following += "10001/2015001".equals(Data.str(follow.getAsJsonObject(), "from")) ? 1 : 0;
            followers += "10001/2015001".equals(Data.str(follow.getAsJsonObject(), "to")) ? 1 : 0;
        }
        assertEquals(String.valueOf(following), text(R.id.my_page_header_tv_following_num));
        assertEquals(String.valueOf(followers), text(R.id.my_page_header_tv_follower_num));
    }

    private static void writePicture(File file) throws Exception {
        // Creates the parent folder if needed, then writes a 40 by 40 JPEG at quality 90.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void pickedAndCroppedPictureBecomesTheUploadedAvatar() throws Exception {
        main.findViewById(R.id.my_page_header_iv_avatar).performClick();
        ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.common_rl_lv);
        // Item 1 of the avatar options leads to the gallery intent taken next.
        options.performItemClick(null, 1, 1);
        TestSupport.idle();
        // the gallery and the crop screen are the device's: the run hands back their files
        Intent gallery = TestSupport.nextIntent();
        File picked = new File(TestSupport.app().getCacheDir(), "picked.jpg");
        writePicture(picked);
        // The gallery's answer carries the picked file's Uri, after which the app starts the crop
        // screen.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestSupport.idle();
        Intent crop = TestSupport.nextIntent();
        // The crop answer has no data, so the cropped picture is put at the temporary image path
        // first.
        writePicture(new File(FileUtil.getTmpImagePath()));
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        // The current user's avatar changes once the upload has finished.
        TestSupport.waitUntil("the avatar upload", () -> AppConfig2.currentUser.getAvatar().contains("/upload/avatar/"));

        JsonObject user = server.data().user("10001", "2015001");
        // The server kept the same upload, under a name built from 10001 and 2015001.
        assertTrue(Data.str(user, "tx").startsWith("/upload/avatar/10001_2015001_"));
    }

    @Test
    public void shareAppGoesThroughAndroidsShareAndFeedbackOpensItsForm() {
        tapFunction(main, MyPageFragment.MyPageFunctions.SHARE_APP);
        Intent chooser = TestSupport.nextIntent();
        // Sharing goes through a chooser that wraps a SEND intent, whose text ends with the school
        // base URL plus /mp/index.html.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(SchoolUrls.getBaseUrl() + "/mp/index.html"));

        tapFunction(main, MyPageFragment.MyPageFunctions.FEEBACK);
        FeebackActivity form = TestSupport.next(FeebackActivity.class);
        WebView page = (WebView) form.findViewById(R.id.common_rl_wv);
        assertEquals("https://form.mikecrm.com/SyTuWd", shadowOf(page).getLastLoadedUrl());
        // The form's own pages keep the app's bridge; a site the form links to opens without it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://form.mikecrm.com/SyTuWd?p=2");
        // Same host as the loaded form, so the bridge is still there.
        assertNotNull(shadowOf(page).getJavascriptInterface("ybgLightApp"));
        // The client only removes the bridge and never adds it back, so this check must come after
        // the same-host one.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.org/");
        assertNull(shadowOf(page).getJavascriptInterface("ybgLightApp"));
    }
}
