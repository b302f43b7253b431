/*
 * Robolectric tests of the social tab, each starting from a logged-in student against the servers
 * from TestSupport.startServers. openSocialTab opens the tab on the main screen and returns the
 * talk or market page once its first posts are in. row builds a post's list row through the page's
 * adapter, and text reads a TextView, so checks see the current post state. The tests cover list
 * paging and refresh, likes, comments, deletion, copy and report, the post detail, linked books
 * and courses, user pages, follow, block and chat, and administrator actions. Each test reads back
 * the results through the same Post objects, the page's lists and what the server kept.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.bookable.BookDetailActivity;
import com.pelnevel.android.lyyd.report.module.common.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;
import com.pelnevel.android.lyyd.report.module.message.widget.ChatManager;
import com.pelnevel.android.lyyd.report.module.score.Screens;
import com.pelnevel.android.lyyd.report.module.timetable.CourseDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import stub.server.Data;
import stub.server.SocialRoutes;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The social tab's jobs, from the main screen after login. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    /**
     * Kept from startServers, so tests can read the user data the server stored after follow and
     * unfollow.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServers();
        TestSupport.loginStudent();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    /** Opens the social tab of the main screen and returns its page (0 talk, 1 market) once loaded. */
    static SocialPageFragment openSocialTab(MainActivity main, int page) {
        // Runs two seconds of the main screen's queued work before the tab is tapped.
        TestSupport.idleFor(2000);
        main.findViewById(R.id.main_bottom_bar_rb_social_btn).performClick();
        TestSupport.idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_fl_fragment_container);
        // The pager's child fragments are indexed by page, with 0 the talk page and 1 the market
        // page.
        SocialPageFragment fragment = (SocialPageFragment) ((SocialPagerFragment) shown).getChildFragmentManager().getFragments().get(page);
        // Posts present and the refresh ended means the first page has been fully applied.
        TestSupport.waitUntil("posts shown", () -> fragment.posts.size() > 0 && !fragment.refreshLayout.isRefreshing());
        return fragment;
    }

    /** The row the list shows for a post (position in the posts, header not counted). */
    static View row(SocialPageFragment page, int position) {
        // A fresh row is built on each call, with no recycled view, so it always reflects the
        // post's current state. The position counts posts only, because the list header is not
        // part of the adapter.
        return page.postAdapter.getView(position, null, page.listView);
    }

    static String text(View root, int id) {
        // Fails with a NullPointerException when the id is missing, or a ClassCastException when
        // the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * SwipeRefreshLayout tells its listener that the user pulled the list down when its circle's
     * view animation ends, which only a drawn frame reports: the window is drawn for real from its
     * start (native graphics, real draw traversals).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void postListShowsBannerNextPageBackToTopAndPullToRefresh() {
        // The flag is global to Robolectric, so the finally block turns it off again for the tests
        // that follow.
        ShadowView.setUseRealDrawTraversals(true);
        try {
            SocialPageFragment talk = openSocialTab(TestSupport.start(MainActivity.class), 0);
            // The first page holds 20 posts.
            assertEquals(20, talk.posts.size());
            assertTrue(text(row(talk, 0), R.id.post_list_item_tv_content).contains("图书馆三楼自习室今天开放到晚上十点"));
            assertEquals("小明", text(row(talk, 0), R.id.post_list_item_tv_nickname));
            View banner = talk.listView.findViewById(R.id.social_page_iv_banner);
            assertEquals("banners loaded: default picture hidden", View.GONE, banner.getVisibility());

            // At the end of the list the user pulls up for the next page.
            talk.listView.setSelection(talk.listView.getCount() - 1);
            // Moving to the last row first puts the list at its end, which a pull up needs before
            // it loads more.
            TestSupport.idle();
            TestSupport.pullUp(talk.refreshLayout);
            TestSupport.waitUntil("next page", () -> talk.posts.size() > 20);
            // The second page adds the remaining 4 posts, so 24 in all.
            assertEquals(24, talk.posts.size());
            talk.listView.setSelection(talk.listView.getCount() - 1);
            TestSupport.idle();
            TestSupport.pullUp(talk.refreshLayout);
            String noMore = TestSupport.app().getString(R.string.no_more_data);
            // A third pull finds nothing more and only shows the no_more_data toast, leaving the
            // count at 24.
            TestSupport.waitUntil("no more posts", () -> ShadowToast.showedToast(noMore));
            assertEquals(24, talk.posts.size());

            ListView list = talk.listView;
            list.setSelection(18);
            TestSupport.idle();
            talk.topButton.performClick();
            // The top button scrolls with an animation, so 600 milliseconds of work run before the
            // position is read.
            TestSupport.idleFor(600);
            // Back at the top (the banner header, or outside touch mode the first post: setSelection
            // skips the unselectable header there).
            assertTrue(list.getFirstVisiblePosition() <= 1);

            // Pulled down at the top, the list loads its first page again.
            TestSupport.pullDown(talk.refreshLayout);
            // The refresh circle finishes its animation before the listener fires, so time passes
            // before the reload is awaited.
            TestSupport.idleFor(1000);
            // A refresh replaces the list with the first page, so the count drops back from 24 to
            // 20.
            TestSupport.waitUntil("first page again", () -> talk.posts.size() == 20 && !talk.refreshLayout.isRefreshing());
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
        }
    }

    @Test
    public void likeCommentAndDeleteFromTheList() {
        SocialPageFragment talk = openSocialTab(TestSupport.start(MainActivity.class), 0);
        Post first = talk.posts.get(0);
        assertFalse(first.isHasMyLike());

        row(talk, 0).findViewById(R.id.post_list_item_iv_more_operation_btn).performClick();
        PopupWindow menu = shadowOf(TestSupport.app()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.more_operation_popup_ll_like_container).performClick();
        // The like changes the same Post object the list holds, so waiting on first shows the
        // change.
        TestSupport.waitUntil("liked", first::isHasMyLike);

        // The row is built again after the like, and the menu is reopened from it.
        row(talk, 0).findViewById(R.id.post_list_item_iv_more_operation_btn).performClick();
        shadowOf(TestSupport.app()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.more_operation_popup_ll_comment_container).performClick();
        TestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.comment_dialog_et_input_comment);
        input.setText("我明天也去");
        // With the cursor at the end, the emoticon is inserted after the typed text.
        input.setSelection(input.length());
        // An emoticon from the dialog's emoticon keyboard.
        dialog.findViewById(R.id.comment_dialog_iv_show_expressions_btn).performClick();
        TestSupport.idle();
        ViewGroup emoticons = (ViewGroup) dialog.findViewById(R.id.comment_dialog_expressions_layout);
        assertEquals(View.VISIBLE, emoticons.getVisibility());
        ((GridView) emoticons.getChildAt(0)).performItemClick(null, 0, 0);
        // The first emoticon of the first grid is appended, so the comment keeps its text and
        // grows by the emoticon.
        String comment = input.getText().toString();
        assertTrue(comment.startsWith("我明天也去") && comment.length() > "我明天也去".length());
        dialog.findViewById(R.id.comment_dialog_tv_submit_comment_btn).performClick();
        // The post had two comments, so three means the new one was added locally.
        TestSupport.waitUntil("comment added", () -> first.getPostCommentList().size() == 3);

        // Reloading the page shows what the server kept: the like and the comment.
        talk.onRefresh();
        // Calling onRefresh directly reloads the page as a pull down would, and the wait ends when
        // the refresh is over.
        TestSupport.waitUntil("reloaded", () -> !talk.refreshLayout.isRefreshing());
        Post reloaded = talk.posts.get(0);
        assertTrue(reloaded.isHasMyLike());
        // Index 2, the third comment, is the one just written, emoticon included.
        assertEquals(comment, reloaded.getPostCommentList().get(2).getCommentContent());

        // Tapping one's own comment offers to delete it (likes first, then the three comments).
        ViewGroup likesAndComments = (ViewGroup) row(talk, 0).findViewById(R.id.post_list_item_ll_like_and_comment_container);
        // The container holds the likes row first and then the three comments, so child 3 is the
        // last comment, the user's own.
        likesAndComments.getChildAt(3).performClick();
        TestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        // The wait uses the reloaded Post, because the reload replaced the objects the list holds.
        TestSupport.waitUntil("comment deleted", () -> reloaded.getPostCommentList().size() == 2);
        // The server keeps a post's comments under plxq, so its count confirms the delete there.
        assertEquals(2, SocialRoutes.keptPost(reloaded.getPostId()).getAsJsonArray("plxq").size());

        row(talk, 0).findViewById(R.id.post_list_item_tv_delete_post_btn).performClick();
        TestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        // After the delete, a different post heads the list, and the reload below confirms the
        // server dropped it too.
        TestSupport.waitUntil("post deleted", () -> !talk.posts.get(0).getPostId().equals(reloaded.getPostId()));
        talk.onRefresh();
        TestSupport.waitUntil("reloaded", () -> !talk.refreshLayout.isRefreshing());
        assertFalse(reloaded.getPostId().equals(talk.posts.get(0).getPostId()));
    }

    @Test
    public void copyAndReportAPostFromTheList() {
        SocialPageFragment talk = openSocialTab(TestSupport.start(MainActivity.class), 0);
        // A long press on a post's text opens the copy and report popup.
        row(talk, 1).findViewById(R.id.post_list_item_tv_content).performLongClick();
        shadowOf(TestSupport.app()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.post_list_copy_etc_operation_tv_copy_btn).performClick();
        TestSupport.idle();
        ClipboardManager clipboard = (ClipboardManager) TestSupport.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The whole content of post 1 is copied as plain text.
        assertEquals(talk.posts.get(1).getContent(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(TestSupport.app().getString(R.string.copied), ShadowToast.getTextOfLatestToast());

        row(talk, 1).findViewById(R.id.post_list_item_tv_content).performLongClick();
        TestSupport.idle();
        shadowOf(TestSupport.app()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.post_list_copy_etc_operation_tv_report_btn).performClick();
        ReportActivity report = TestSupport.next(ReportActivity.class);
        TestSupport.idle();
        // Sending without picking a reason reports with the first reason of report_reason.
        report.findViewById(R.id.navigation_bar_normale_tv_right_title).performClick();
        TestSupport.waitUntil("report sent", report::isFinishing);
        assertEquals(TestSupport.app().getString(R.string.report_success), ShadowToast.getTextOfLatestToast());
        String firstReason = TestSupport.app().getResources().getStringArray(R.array.report_reason)[0];
        // The server keeps reports with the post id under tz and the reason under jbyy.
        assertEquals(talk.posts.get(1).getPostId(), SocialRoutes.reports().get(0).get("tz").getAsString());
        assertEquals(firstReason, SocialRoutes.reports().get(0).get("jbyy").getAsString());
    }

    @Test
    public void postDetailShowsCommentsLikesPhotosAndTakesALike() {
        SocialPageFragment talk = openSocialTab(TestSupport.start(MainActivity.class), 0);
        ListView list = talk.listView;
        // List position 1 is the first post, because position 0 is the banner header.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        PostDetailActivity detail = TestSupport.next(PostDetailActivity.class);
        TestSupport.waitUntil("post loaded", () -> !detail.mRefreshLayout.isRefreshing());
        assertEquals("图书馆三楼自习室今天开放到晚上十点", text(detail.mCommentContainerLV, R.id.post_detail_tv_content));
        // The detail shows the two comments and the one like that the list's first post carries.
        assertEquals("回应(2)", text(detail.mCommentContainerLV, R.id.post_detail_tv_comment_num));
        assertEquals("王芳", text(detail.mCommentContainerLV, R.id.post_detail_tv_like_users));
        assertEquals(3, detail.post.getPostPhotoList().size());

        detail.findViewById(R.id.post_detail_bottom_bar_ll_like_btn).performClick();
        TestSupport.waitUntil("liked", () -> detail.post.isHasMyLike());
        TestSupport.idle();
        // After the like, the user's nickname is appended to the likers, joined by a full-width
        // comma.
        assertEquals("王芳，小明", text(detail.mCommentContainerLV, R.id.post_detail_tv_like_users));

        ViewGroup photos = (ViewGroup) detail.mCommentContainerLV.findViewById(R.id.post_detail_ll_photos_container);
        // The photos are laid out in rows, and child 1 of the first row is the second photo, so
        // the browser opens at item 1.
        TestSupport.tapShown(((ViewGroup) photos.getChildAt(0)).getChildAt(1));
        BrowsePhotosActivity browse = TestSupport.next(BrowsePhotosActivity.class);
        ViewPager pager = (ViewPager) browse.findViewById(R.id.browse_photos_vp_photos_container);
        assertEquals(1, pager.getCurrentItem());
        // The pager fills the screen, its page's photo the page; the page's spinner ends with the load.
        View screen = browse.findViewById(android.R.id.content);
        // Width and height are compared together, so a mismatch on either shows in one message.
        assertEquals(screen.getWidth() + "x" + screen.getHeight(), pager.getWidth() + "x" + pager.getHeight());
        View page = pager.getChildAt(0);
        assertEquals(pager.getHeight(), page.findViewById(R.id.browse_photos_item_pv).getHeight());
        // Each page's progress bar is hidden when its photo has loaded.
        TestSupport.waitUntil("photo loaded", () -> page.findViewById(R.id.browse_photos_item_pb).getVisibility() == View.GONE);

        detail.findViewById(R.id.post_detail_bottom_bar_ll_share_btn).performClick();
        // Sharing starts a chooser, and the share intent itself sits in its EXTRA_INTENT.
        Intent shared = TestSupport.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("/mobileapi/service/share/post?dataID=" + detail.post.getPostId()));
    }

    @Test
    public void bookAndCourseOfAPostOpenTheirScreens() {
        // As a push link opens them: by the post's id.
        PostDetailActivity review = TestSupport.start(new Intent(TestSupport.app(), PostDetailActivity.class).putExtra("postId", "1025"));
        // Post 1025 is a book post, and the wait ends when its book title is shown.
        TestSupport.waitUntil("book loaded", () -> "Java编程思想".equals(text(review.mCommentContainerLV, R.id.book_social_item_tv_book_name)));
        ((View) review.mCommentContainerLV.findViewById(R.id.book_social_item_tv_book_name).getParent()).performClick();
        BookDetailActivity book = TestSupport.next(BookDetailActivity.class);
        // The book screen is opened by the book's ISBN.
        assertEquals("9787111213826", book.getIntent().getStringExtra("ISBN"));

        PostDetailActivity comment = TestSupport.start(new Intent(TestSupport.app(), PostDetailActivity.class).putExtra("postId", "1026"));
        TestSupport.waitUntil("course loaded", () -> "王芳".equals(text(comment.mCommentContainerLV, R.id.course_social_item_tv_teacher)));
        assertEquals("数据结构", text(comment.mCommentContainerLV, R.id.course_social_item_tv_course_name));
        ((View) comment.mCommentContainerLV.findViewById(R.id.course_social_item_tv_course_name).getParent()).performClick();
        CourseDetailActivity course = TestSupport.next(CourseDetailActivity.class);
        // The course screen loads its details after starting, so the name is awaited instead of
        // read at once.
        TestSupport.waitUntil("course shown", () -> "数据结构".equals(((TextView) course.findViewById(R.id.timetable_course_detail_tv_course_name)).getText().toString()));
    }

    @Test
    public void ownAvatarOpensTheUsersPosts() {
        SocialPageFragment talk = openSocialTab(TestSupport.start(MainActivity.class), 0);
        // The first post belongs to the logged-in student, so its avatar opens that user's own
        // posts.
        row(talk, 0).findViewById(R.id.post_list_item_iv_avatar).performClick();
        UserPostsActivity posts = TestSupport.next(UserPostsActivity.class);
        TestSupport.waitUntil("posts loaded", () -> !posts.mRefreshLayout.isRefreshing());
        // All six posts must have the student 2015001 as their starter.
        assertEquals(6, posts.posts.size());
        for (Post post : posts.posts) {
            assertEquals("2015001", post.getThreadStarterId());
        }
    }

    @Test
    public void otherUserDetailFollowNoteNameBlockAndChat() {
        SocialPageFragment talk = openSocialTab(TestSupport.start(MainActivity.class), 0);
        // The third post belongs to another user, so its avatar opens the user detail screen.
        row(talk, 2).findViewById(R.id.post_list_item_iv_avatar).performClick();
        UserDetailActivity detail = TestSupport.next(UserDetailActivity.class);
        // Profile and relationship arrive separately, and both must be in before the screen is
        // read.
        TestSupport.waitUntil("profile and relationship", () -> detail.userInfo != null && detail.userInfo.getFriendshipStatus() != null);
        TestSupport.idle();
        assertEquals("婷婷", text(detail.getWindow().getDecorView(), R.id.base_user_info_item_tv_nickname));
        assertEquals("外国语学院", text(detail.getWindow().getDecorView(), R.id.user_detail_tv_academy));
        assertEquals(TestSupport.app().getString(R.string.follow), detail.mFriendshipTV.getText().toString());
        // One photo container child stands for the photos of the user's latest posts.
        assertEquals("photos of the user's latest posts", 1, detail.mPhotoContainer.getChildCount());
        assertEquals(View.VISIBLE, detail.mTagContainer.getVisibility());
        assertTrue(detail.tags.contains("旅行"));

        // Follow; the app then offers a note name.
        detail.mFriendshipBtnLL.performClick();
        // Following changes the label to both_following once the server answers.
        TestSupport.idle();
        TestSupport.waitUntil("followed", () -> TestSupport.app().getString(R.string.both_following).equals(detail.mFriendshipTV.getText().toString()));
        TestSupport.idle();
        // After the follow, the app offers a note-name dialog, which is the latest dialog here.
        Dialog noteName = ShadowDialog.getLatestDialog();
        EditText name = Screens.find(noteName.getWindow().getDecorView(), EditText.class);
        name.setText("婷婷同学");
        noteName.findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        TestSupport.waitUntil("note name", () -> "婷婷同学".equals(detail.mNoteNameTV.getText().toString()));

        // Block through the more button of the navigation bar: its image shows whole inside its padding.
        ImageView more = (ImageView) detail.findViewById(R.id.navigation_bar_normale_iv_right_btn);
        // The image's intrinsic width must fit inside the button's width minus its padding, so no
        // part of the icon is cut off.
        assertTrue(more.getWidth() - more.getPaddingLeft() - more.getPaddingRight() >= more.getDrawable().getIntrinsicWidth());
        TestSupport.tapShown(more);
        TestSupport.idle();
        // The popup's content view is itself the block action, so it is tapped directly.
        shadowOf(TestSupport.app()).getLatestPopupWindow().getContentView().performClick();
        TestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        // blocked stays null until its state is known, and TRUE.equals gives false for null
        // instead of throwing.
        TestSupport.waitUntil("blocked", () -> Boolean.TRUE.equals(detail.blocked));
        assertEquals(TestSupport.app().getString(R.string.block_success), ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.user_detail_bottom_bar_ll_private_chat_btn).performClick();
        TestSupport.idle();
        assertEquals("10001_2015101_1", ChatManager.currentChatId);
        // The chat_error toast would show if the chat service could not be reached.
        assertFalse("chat service reached", ShadowToast.showedToast(TestSupport.app().getString(R.string.chat_error)));

        // Unblock (no confirmation) and unfollow (confirmed): the chat service and the server keep both.
        detail.findViewById(R.id.navigation_bar_normale_iv_right_btn).performClick();
        // The same more button now unblocks, and it asks for no confirmation.
        TestSupport.idle();
        shadowOf(TestSupport.app()).getLatestPopupWindow().getContentView().performClick();
        TestSupport.waitUntil("unblocked", () -> Boolean.FALSE.equals(detail.blocked));
        // The follow is still stored for the user before the unfollow below.
        assertTrue(Data.obj(server.data().user("10001", "2015001"), "follows").has("10001/2015101"));
        detail.mFriendshipBtnLL.performClick();
        TestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        TestSupport.waitUntil("unfollowed", () -> TestSupport.app().getString(R.string.follow).equals(detail.mFriendshipTV.getText().toString()));
        // Starting the same intent again rebuilds the screen from the server and the chat service,
        // not from the old screen's fields.
        UserDetailActivity again = TestSupport.start(detail.getIntent());
        // blocked is null until the chat service answers.
        TestSupport.waitUntil("block state of the chat service", () -> again.blocked != null);
        assertFalse(again.blocked);
        assertFalse(Data.obj(server.data().user("10001", "2015001"), "follows").has("10001/2015101"));
    }

    @Test
    public void administratorBlocksAPostAndChangesItsType() {
        // Logging in as T1001 gives the administrator operations in the detail's more menu.
        TestSupport.loginAs("10001", "T1001", "T1001");
        // As a push link opens it: by the post's id.
        PostDetailActivity detail = TestSupport.start(new Intent(TestSupport.app(), PostDetailActivity.class).putExtra("postId", "1002"));
        // The operations menu needs the loaded post, so the wait requires a non-null post and a
        // finished refresh.
        TestSupport.waitUntil("post loaded", () -> detail.post != null && !detail.mRefreshLayout.isRefreshing());
        detail.findViewById(R.id.post_detail_bottom_bar_ll_more_btn).performClick();
        TestSupport.idle();
        ListView operations = Screens.find(shadowOf(TestSupport.app()).getLatestPopupWindow().getContentView(), ListView.class);
        // Operation 0 blocks the post after confirmation, and the server then keeps status -1.
        operations.performItemClick(null, 0, 0);
        TestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        TestSupport.waitUntil("blocked", detail.post::isBlocked);
        assertEquals("-1", SocialRoutes.keptPost("1002").get("status").getAsString());

        // The type (an ask post): the dialog offers the others, the first (funny) chosen.
        detail.findViewById(R.id.post_detail_bottom_bar_ll_more_btn).performClick();
        // The more menu is opened again, and the list found the first time is clicked once more.
        TestSupport.idle();
        operations.performItemClick(null, 1, 1);
        TestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        // Confirming the dialog's first offered type changes the ask post to type "4", and the
        // server keeps lx "4".
        TestSupport.waitUntil("type changed", () -> "4".equals(detail.post.getType()));
        assertEquals(TestSupport.app().getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        assertEquals("4", SocialRoutes.keptPost("1002").get("lx").getAsString());
    }
}
