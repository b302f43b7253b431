/*
 * Renders real screens with native graphics to check what a user sees. Each test draws the
 * window's decor view into a bitmap and compares pixel colours: tab text against its bar, a
 * checked mark against an unchecked one, or a button's padding against its picture. setUp logs the
 * student in, opens MainActivity and gives it 2 s of delayed work. Each test then reaches its
 * screen by taps and next, as a user would.
 */
package com.pelnevel.android.lyyd.report.framework.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.contactList.classContactList.ClassContactListActivity;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.main.social.ChooseLightFilterConditionActivity;
import com.pelnevel.android.lyyd.report.module.main.social.LightFilterConditionsActivity;
import com.pelnevel.android.lyyd.report.module.main.social.PublishPostActivity;
import com.pelnevel.android.lyyd.report.module.main.social.ReportActivity;
import com.pelnevel.android.lyyd.report.module.main.social.SocialPagerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What a user sees on screens drawn for real: the navigation bar, the social tabs, choices, bar buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLooksTest {

    /**
     * The main screen opened in setUp; every test starts its navigation from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
        main = TestSupport.start(MainActivity.class);
        // Runs the main screen's delayed posts before any test taps anything.
        TestSupport.idleFor(2000);
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    private static Rect onScreen(View view) {
        // Fails unless the view and its ancestors are shown and part of it lies inside the window;
        // returns the window-relative rect used for pixel lookups.
        Rect rect = new Rect();
        assertTrue(view + " shown", view.isShown() && view.getGlobalVisibleRect(rect));
        return rect;
    }

    /** The screen as drawn. */
    private static Bitmap draw(Activity screen) {
        // Draining first means pending layout and data changes are applied before drawing.
        TestSupport.idle();
        View root = screen.getWindow().getDecorView();
        // The bitmap is the size of the decor view; drawing gives real pixels only because the
        // class runs in native graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colour drawn at the middle of a radio button's check mark (its right drawable). */
    private static int checkMark(Bitmap screen, RadioButton choice) {
        Rect rect = onScreen(choice);
        assertNotNull("check mark of " + choice.getText(), choice.getCompoundDrawables()[2]);
        Rect mark = choice.getCompoundDrawables()[2].getBounds();
        // Index 2 of getCompoundDrawables is the right drawable. The x sampled is the button's
        // right edge minus its right padding minus half the mark's width, taken at the vertical
        // centre; right 1080, padding 30 and a mark 40 wide give x 1030.
        return screen.getPixel(rect.right - choice.getPaddingRight() - mark.width() / 2, rect.centerY());
    }

    /** A user's tap on a list or grid row that shows. */
    private static void tapRow(AbsListView list, int position) {
        // Works like tapItem but without scrolling, so the position must already be laid out; the
        // child index is the position minus the first visible position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        onScreen(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        TestSupport.idle();
    }

    /** Opens the social tab; its pager once the talk page lists posts. */
    private SocialPagerFragment openSocialTab() {
        TestSupport.tapShown(main.findViewById(R.id.main_bottom_bar_rb_social_btn));
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_fl_fragment_container);
        // The container must hold a SocialPagerFragment after the tap, or the cast fails the test.
        SocialPagerFragment pager = (SocialPagerFragment) shown;
        // Posts come from the server, so the wait ensures later lookups find a post.
        TestSupport.waitUntil("posts shown", () -> firstPost(pager) != null);
        TestSupport.idle();
        return pager;
    }

    /** The text of the first post the talk page shows, or null. */
    private static View firstPost(SocialPagerFragment pager) {
        // Child fragment 0 of the pager is taken as the talk page; its rows are searched in layout
        // order, and rows without a content text are passed over.
        AbsListView posts = (AbsListView) pager.getChildFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.common_refresh_lv);
        for (int i = 0; i < posts.getChildCount(); i++) {
            View content = posts.getChildAt(i).findViewById(R.id.post_list_item_tv_content);
            if (content != null) {
                return content;
            }
        }
        return null;
    }

    @Test
    public void selectedSocialTabReadsOnItsBar() {
        View indicator = openSocialTab().getView().findViewById(R.id.social_pager_fragment_tab_indicator);
        Bitmap screen = draw(main);
        // The bar colour is sampled 2 px inside its left edge, away from the tabs' text.
        Rect bar = onScreen((View) indicator.getParent());
        int barColour = screen.getPixel(bar.left + 2, bar.centerY());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) indicator).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // Every tab's text colour, selected or not, must differ from the bar colour so the tab
            // stays readable on it.
            assertNotEquals("tab " + tab.getText() + " on the bar", barColour, tab.getCurrentTextColor());
        }
    }

    /** Reporting a post: Send at the right edge clear of the back button, the checked reason marked. */
    @Test
    public void reportScreenSendsFromTheRightAndMarksTheCheckedReason() {
        View content = firstPost(openSocialTab());
        onScreen(content);
        // The long click opens a popup window, and its report item is then tapped through
        // tapShown.
        content.performLongClick();
        TestSupport.tapShown(shadowOf(TestSupport.app()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.post_list_copy_etc_operation_tv_report_btn));
        ReportActivity report = TestSupport.next(ReportActivity.class);
        Bitmap screen = draw(report);

        Rect send = onScreen(report.findViewById(R.id.navigation_bar_normale_tv_right_title));
        Rect back = onScreen(report.findViewById(R.id.navigation_bar_normale_iv_left_btn));
        // Allows 1 px of slack: on a 1080-wide screen, send.right must be 1079 or more.
        assertTrue("Send at the right edge: " + send, send.right >= screen.getWidth() - 1);
        assertFalse("Send clear of the back button", Rect.intersects(send, back));
        // No empty band between the bar and the screen under it.
        Rect reasons = onScreen(report.findViewById(R.id.common_sv_rg));
        // A gap of up to 2 px between the back button's bottom and the reason group's top is
        // accepted.
        assertTrue("screen starts under the bar: " + reasons.top + " / " + back.bottom, reasons.top - back.bottom <= 2);

        RadioGroup group = (RadioGroup) report.findViewById(R.id.common_sv_rg);
        RadioButton checked = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
        RadioButton other = null;
        // Keeps the last radio button that is not the checked one; instanceof skips non-button
        // children.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RadioButton && group.getChildAt(i) != checked) {
                other = (RadioButton) group.getChildAt(i);
            }
        }
        // The mark pixel must differ between the checked and an unchecked reason, which shows the
        // mark follows the checked state.
        assertNotEquals("checked and unchecked reasons", checkMark(screen, checked), checkMark(screen, other));
    }

    /** Publishing a date post: the light filter's choices mark the chosen one. */
    @Test
    public void lightFilterMarksTheCheckedChoice() {
        TestSupport.tapShown(openSocialTab().getView().findViewById(R.id.social_pager_fragment_iv_publish_post_btn));
        TestSupport.tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.choose_post_type_tv_date));
        PublishPostActivity publish = TestSupport.next(PublishPostActivity.class);
        TestSupport.tapShown(publish.findViewById(R.id.post_publish_bottom_bar_iv_choose_filter_condition_btn));
        LightFilterConditionsActivity conditions = TestSupport.next(LightFilterConditionsActivity.class);
        // Row 0 of the conditions list must lead to ChooseLightFilterConditionActivity, which next
        // checks.
        tapRow((AbsListView) conditions.findViewById(R.id.common_rl_lv), 0);
        ChooseLightFilterConditionActivity sex = TestSupport.next(ChooseLightFilterConditionActivity.class);
        RadioGroup group = (RadioGroup) sex.findViewById(R.id.common_sv_rg);
        Bitmap screen = draw(sex);
        // options: 随机 (checked), 男, 女, each followed by a divider
        assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
        assertNotEquals("checked and unchecked choices",
                checkMark(screen, (RadioButton) group.getChildAt(0)), checkMark(screen, (RadioButton) group.getChildAt(2)));
    }

    /** The search button of a blue navigation bar (find people, contacts) shows on that bar. */
    @Test
    public void searchButtonShowsOnTheBlueBar() {
        TestSupport.tapShown(main.findViewById(R.id.main_bottom_bar_rb_apps_btn));
        GridView grid = (GridView) main.findViewById(R.id.apps_page_fragment_gv_other_apps_containers);
        TestSupport.waitUntil("the app list", () -> grid.getAdapter() != null);
        // Drops the screens the main screen and the app grid started on their own, so next follows
        // only the contacts tap.
        TestSupport.dropStartedScreens();
        int contacts = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            // Matched by app name; if several items share the name, the last one wins.
            if (item instanceof AppInfo && "通信录".equals(((AppInfo) item).getAppName())) {
                contacts = i;
            }
        }
        if (contacts < 0) {
            fail("no contacts app in the grid");
        }
        tapRow(grid, contacts);
        ClassContactListActivity list = TestSupport.next(ClassContactListActivity.class);
        Bitmap screen = draw(list);
        Rect search = onScreen(list.findViewById(R.id.navigation_bar_normale_iv_right_btn));
        // Inside the button's padding the bar shows; the middle is the picture.
        assertNotEquals("search picture on the bar", screen.getPixel(search.left + 2, search.top + 2),
                screen.getPixel(search.centerX(), search.centerY()));
    }
}
