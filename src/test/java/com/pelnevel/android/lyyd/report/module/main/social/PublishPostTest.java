/*
 * Robolectric tests of the publish screen against the stub server's social routes. The full test
 * goes from the social tab through the type choice, gallery photos, the tag screen, the visibility
 * popup and the light filter screens. It then checks the post the stub kept and the refreshed talk
 * list. The other tests cover rejected or guarded actions and TagListView delete mode. forResult
 * starts each screen the app opens for a result from the app's own intent, runs the steps on it
 * and returns its result to the caller.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.Tag;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.TagListView;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stub.server.SocialRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a post from the social tab, and the checks the publish screen makes first. */
@RunWith(RobolectricTestRunner.class)
public class PublishPostTest {

    /**
     * Tapped to confirm on the publish, tag and filter screens alike.
     */
    private static final int RIGHT_TITLE = R.id.navigation_bar_normale_tv_right_title;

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

    /** A picture in the device's storage, as the gallery hands it over. */
    private static Uri photo(String name) throws Exception {
        // A blank 120 by 80 PNG in the cache folder, returned as a file Uri.
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        File file = new File(TestSupport.app().getCacheDir(), name + ".png");
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    /** Follows a screen the app started for a result, and hands its result back. */
    private interface Screen<T extends Activity> {
        void use(T screen);
    }

    private static <T extends Activity> void forResult(Activity from, Class<T> type, Screen<T> use) {
        Intent intent = TestSupport.nextIntent();
        // Fails if the app started a different screen from the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = TestSupport.start(intent);
        use.use(screen);
        // Waits until the screen finishes itself, which its confirm step makes it do.
        TestSupport.waitUntil(type.getSimpleName() + " done", screen::isFinishing);
        // The screen's result code and data go back to the starting activity, as the system would
        // deliver them.
        shadowOf(from).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TestSupport.idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishADatePostWithPhotosTagVisibilityAndLightFilter() throws Exception {
        MainActivity main = TestSupport.start(MainActivity.class);
        SocialPageFragment talk = SocialJobsTest.openSocialTab(main, 0);
        Fragment pager = main.getSupportFragmentManager().findFragmentById(R.id.main_fl_fragment_container);
        // The publish button's type dialog (PublishButtonTest) hands the chosen type to the pager.
        ((SocialPagerFragment) pager).onTypeSelected("2");
        // The type choice starts the publish screen with that type, 2 here, which the stored lx
        // later shows.
        Intent toPublish = TestSupport.nextIntent();
        PublishPostActivity publish = TestSupport.start(toPublish);
        publish.mContentET.setText("周六下午一起打羽毛球");

        // Two photos picked in the device's gallery.
        TestSupport.tapShown(publish.findViewById(R.id.post_publish_bottom_bar_iv_choose_photo_btn));
        Intent pick = TestSupport.nextIntent();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Two picked photos in one ClipData, the form a multi-select gallery returns.
        ClipData picked = ClipData.newRawUri("", photo("a"));
        picked.addItem(new ClipData.Item(photo("b")));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, result);
        // Two photos make a grid of three cells.
        assertEquals(3, publish.mChosenPhotosContainerGV.getAdapter().getCount());

        TestSupport.tapShown(publish.findViewById(R.id.post_publish_bottom_bar_iv_choose_tag_btn));
        // Types a tag, adds it and confirms, so the post carries just that tag.
        forResult(publish, ChooseTagsActivity.class, tags -> {
            tags.mInputTagET.setText("羽毛球");
            TestSupport.tapShown(tags.findViewById(R.id.choose_tags_tv_add_input_tag_btn));
            TestSupport.tapShown(tags.findViewById(RIGHT_TITLE));
        });

        TestSupport.tapShown(publish.findViewById(R.id.post_publish_bottom_bar_tv_choose_user_type_btn));
        View popup = shadowOf(TestSupport.app()).getLatestPopupWindow().getContentView();
        // The popup's content is either the list itself or a container that holds it as its first
        // child.
        ListView userTypes = popup instanceof ListView ? (ListView) popup : (ListView) ((ViewGroup) popup).getChildAt(0);
        // Row 1 is the choice stored as skyk "1;" below.
        userTypes.performItemClick(null, 1, 1);
        TestSupport.idle();

        TestSupport.tapShown(publish.findViewById(R.id.post_publish_bottom_bar_iv_choose_filter_condition_btn));
        forResult(publish, LightFilterConditionsActivity.class, conditions -> {
            // The first condition row opens the sex chooser.
            conditions.mListView.performItemClick(null, 0, 0);
            TestSupport.idle();
            forResult(conditions, ChooseLightFilterConditionActivity.class, sex -> {
                // options: 随机, 男, 女 (each followed by a divider)
                TestSupport.tapShown(sex.mRadioGroup.getChildAt(4));
                // Confirming returns the sex choice; the other two conditions keep 随机, as the
                // stored tj shows.
                TestSupport.tapShown(sex.findViewById(RIGHT_TITLE));
            });
            TestSupport.tapShown(conditions.findViewById(RIGHT_TITLE));
        });

        TestSupport.tapShown(publish.findViewById(RIGHT_TITLE));
        // Publishing ends the screen with the new post's id in its result.
        TestSupport.waitUntil("published", publish::isFinishing);
        Intent published = shadowOf(publish).getResultIntent();
        JsonObject kept = SocialRoutes.keptPost(published.getStringExtra("postId"));
        assertEquals("2", kept.get("lx").getAsString());
        assertEquals("周六下午一起打羽毛球", kept.get("nr").getAsString());
        // bq is the JSON array of tags, compared as text.
        assertEquals("[\"羽毛球\"]", kept.get("bq").toString());
        assertEquals("1;", kept.get("skyk").getAsString());
        // Conditions are sent as key=value pairs, each ended by a semicolon except the last; only
        // sex has changed.
        assertEquals("性别=女;学院=随机;老乡=随机", kept.get("tj").getAsString());
        assertEquals(2, kept.getAsJsonArray("tp").size());

        // Back on the social tab the new post heads the talk page, with its photos.
        shadowOf(main).receiveResult(toPublish, Activity.RESULT_OK, published);
        // The talk page lists the new post first and has stopped refreshing.
        TestSupport.waitUntil("new post listed", () -> talk.posts.get(0).getPostId().equals(published.getStringExtra("postId"))
                && !talk.refreshLayout.isRefreshing());
        assertEquals(2, talk.posts.get(0).getPostPhotoList().size());
    }

    /** The publish screen as the social tab opens it for a post type. */
    private static PublishPostActivity publishScreen(String postType) {
        return TestSupport.start(new Intent(TestSupport.app(), PublishPostActivity.class).putExtra("publishPostType", postType));
    }

    @Test
    public void aPostWithoutTextOrPhotosIsNotSent() {
        PublishPostActivity publish = publishScreen("3");
        // Spaces alone count as no text, and no photos are chosen.
        publish.mContentET.setText("   ");
        TestSupport.tapShown(publish.findViewById(RIGHT_TITLE));
        assertEquals(publish.getString(R.string.content_or_photo_can_not_be_null), ShadowToast.getTextOfLatestToast());
        // Publishing never started: the flag stays false and the screen stays open.
        assertFalse(publish.publishing);
        assertFalse(publish.isFinishing());
    }

    @Test
    public void nineChosenPhotosOpenNoPicker() throws Exception {
        PublishPostActivity publish = publishScreen("3");
        for (int i = 0; i < 9; i++) {
            // Nine chosen photos, placed straight into the list as if they had been picked
            // earlier.
            publish.chosenPhotos.add(new File(photo("p" + i).getPath()).getPath());
        }
        TestSupport.tapShown(publish.findViewById(R.id.post_publish_bottom_bar_iv_choose_photo_btn));
        // No intent was started, so the gallery never opened.
        assertNull(TestSupport.peekNextIntent());
        assertEquals(publish.getString(R.string.you_have_chosen_enough_photos_go_and_public), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWithUnsentTextAsksFirst() {
        PublishPostActivity publish = publishScreen("4");
        publish.mContentET.setText("草稿");
        // The back button asks before leaving while text is typed.
        TestSupport.tapShown(publish.findViewById(R.id.navigation_bar_normale_iv_left_btn));
        assertFalse(publish.isFinishing());
        // Confirming the dialog lets the screen finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        TestSupport.idle();
        assertTrue(publish.isFinishing());
    }

    /** Delete mode switched on after a tag is shown marks it, and switched off unmarks it. */
    @Test
    public void deleteModeFollowsOnTagsAlreadyShown() {
        // Built on the application context, with no activity.
        TagListView tags = new TagListView(TestSupport.app());
        Tag tag = new Tag();
        tag.setTitle("考研");
        tags.addTag(tag, true);
        TextView shown = (TextView) tags.getChildAt(0);
        tags.setDeleteMode(true);
        // Index 2 of getCompoundDrawables is the right-hand drawable, where setDeleteMode puts the
        // delete mark.
        assertNotNull(shown.getCompoundDrawables()[2]);
        tags.setDeleteMode(false);
        assertNull(shown.getCompoundDrawables()[2]);
    }
}
