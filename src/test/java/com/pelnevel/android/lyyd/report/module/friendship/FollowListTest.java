/*
 * Tests the follower and following lists that open from the header counts on the my tab. Each test
 * starts logged in with the my tab showing, then opens a list and reads rows by binding them
 * through the adapter. Changes are checked both on screen and in the server's stored follow
 * entries of the logged-in user. The tests cover following back with a note name, unfollowing
 * after a confirmation, a recycled row carrying nothing over from the row before, and a failed
 * page load leaving the page index and rows unchanged.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.friendship.dialog.ConfirmUnfollowDialog;
import com.pelnevel.android.lyyd.report.module.friendship.dialog.EditNoteNameDialog;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;
import com.pelnevel.android.lyyd.report.module.main.social.UserDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Data;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My follows and my followers (job 1), opened from the my tab's header counts. */
@RunWith(RobolectricTestRunner.class)
public class FollowListTest {

    /**
     * Kept so the tests can read the server's stored follow data after each action.
     */
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServers();
        TestSupport.loginStudent();
        main = TestSupport.start(MainActivity.class);
        // The my tab is selected because the follower and following counts sit in its header.
        main.findViewById(R.id.main_bottom_bar_rb_my_btn).performClick();
        TestSupport.idle();
        // Screens started during setup are dropped, so a later next() sees only the list screen a
        // test opens.
        TestSupport.dropStartedScreens();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    private FriendshipUserListActivity open(int header) {
        main.findViewById(header).performClick();
        FriendshipUserListActivity list = TestSupport.next(FriendshipUserListActivity.class);
        // The rows are read only once the list has an adapter, which is the sign that the first
        // page arrived.
        TestSupport.waitUntil("the rows", () -> list.mListView.getAdapter() != null);
        return list;
    }

    /** The position of the row showing this name. */
    private static int row(FriendshipUserListActivity list, String name) {
        // Matches on the text the row shows rather than on the data, so it finds a user by note
        // name once one is set.
        for (int i = 0; i < list.adapter.getCount(); i++) {
            if (name.equals(shown(list, i))) {
                return i;
            }
        }
        // Fails the test when no row shows the name, instead of returning -1 to the caller.
        throw new AssertionError("no row " + name);
    }

    /** The name the row at this position shows, bound as the list binds it. */
    private static String shown(FriendshipUserListActivity list, int position) {
        // No convert view is passed, so each call binds a fresh row and nothing carries over from
        // another row.
        View row = list.adapter.getView(position, null, list.mListView);
        return ((TextView) row.findViewById(R.id.friendship_user_item_tv_note_name)).getText().toString();
    }

    private static void tapStatus(FriendshipUserListActivity list, int position) {
        // The status icon is clicked on a newly bound row, so the click listener is the one bound
        // for this position.
        list.adapter.getView(position, null, list.mListView).findViewById(R.id.friendship_user_item_iv_friendship_status).performClick();
        TestSupport.idle();
    }

    private JsonObject follows(String userID) {
        // The follow entries of a user are keyed by school id, a slash and the followed user's id,
        // as in "10001/2015003", and the value of each entry is the note name.
        return Data.obj(server.data().user("10001", userID), "follows");
    }

    @Test
    public void followingBackAFollowerAsksForANoteName() {
        FriendshipUserListActivity list = open(R.id.my_page_header_ll_follower_container);
        // Three followers are listed.
        assertEquals(3, list.mListView.getAdapter().getCount());

        int position = row(list, "磊磊");
        tapStatus(list, position);
        TestSupport.waitUntil("the note name dialog", () -> ShadowDialog.getLatestDialog() instanceof EditNoteNameDialog);
        // The follow is already stored by the time the note-name dialog shows, so following back
        // comes first and the name is asked for afterwards.
        assertTrue(follows("2015001").has("10001/2015003"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.view.ViewGroup content = (android.view.ViewGroup) dialog.findViewById(R.id.dialog_custom_content_rl_content);
        // The name input is the last child of the dialog's content area.
        EditText name = (EditText) content.getChildAt(content.getChildCount() - 1);
        name.setText("室友");
        dialog.findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        // The note name is stored as the value of the follow entry on the server.
        TestSupport.waitUntil("the note name kept", () -> "室友".equals(Data.str(follows("2015001"), "10001/2015003")));
        TestSupport.idle();
        // The row at the same position now shows the note name, so following back did not move it.
        assertEquals("室友", shown(list, position));

        // a row opens the user's detail, which shows the note name (user/get-myProfile's bzm)
        list.mListView.performItemClick(null, position, position);
        UserDetailActivity detail = TestSupport.next(UserDetailActivity.class);
        assertEquals("2015003", detail.getIntent().getStringExtra("userId"));
        TextView note = (TextView) detail.findViewById(R.id.user_detail_tv_note_name);
        TestSupport.waitUntil("the note name shown", () -> "室友".equals(note.getText().toString()));
        // isShown is true only when the view and all of its parents are visible.
        assertTrue(note.isShown());
    }

    @Test
    public void unfollowingAsksFirstAndDropsTheRow() {
        FriendshipUserListActivity list = open(R.id.my_page_header_ll_following_container);
        // The row count is taken before unfollowing, so the check below can see that exactly one
        // row goes.
        int rows = list.mListView.getAdapter().getCount();

        tapStatus(list, row(list, "同桌"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmUnfollowDialog && confirm.isShowing());
        // Nothing is removed on the server while the confirmation dialog is open.
        assertTrue(follows("2015001").has("10001/2015002"));
        confirm.findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        TestSupport.waitUntil("the row dropped", () -> list.mListView.getAdapter().getCount() == rows - 1);
        assertFalse(follows("2015001").has("10001/2015002"));
    }

    @Test
    public void aRecycledRowKeepsNoStateOfTheRowBefore() {
        FriendshipUserListActivity list = open(R.id.my_page_header_ll_following_container);
        // the mutual row (张伟, a student) then the one-way row (王芳, a teacher) into the same view,
        // and back
        list.userList.get(row(list, "王老师")).setFriendshipStatus(
                com.pelnevel.android.lyyd.report.module.common.user.UserInfo.FriendshipStatus.FOLLOWING);
        View view = list.adapter.getView(row(list, "同桌"), null, list.mListView);
        // The status icon of a mutual row has a click listener.
        assertTrue(view.findViewById(R.id.friendship_user_item_iv_friendship_status).hasOnClickListeners());
        // Passing the previous view as the convert view reuses it, as the list does while
        // scrolling.
        view = list.adapter.getView(row(list, "王老师"), view, list.mListView);
        assertEquals(View.VISIBLE, view.findViewById(R.id.friendship_user_item_iv_teacher_icon).getVisibility());
        // Binding the one-way row must remove the listener left over from the mutual row.
        assertFalse(view.findViewById(R.id.friendship_user_item_iv_friendship_status).hasOnClickListeners());
        view = list.adapter.getView(row(list, "同桌"), view, list.mListView);
        // Back on the student row, the teacher icon is hidden again.
        assertEquals(View.GONE, view.findViewById(R.id.friendship_user_item_iv_teacher_icon).getVisibility());
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() {
        FriendshipUserListActivity list = open(R.id.my_page_header_ll_following_container);
        // With the server stopped, the next page request fails.
        StubServer.stop();
        TestSupport.pullUp(list.mRefreshLayout);
        TestSupport.waitUntil("the failure shown", () -> list.getString(R.string.network_or_service_error)
                .equals(ShadowToast.getTextOfLatestToast()));
        // The page index stays at 1 after the failure, so the next pull asks for the same page
        // again, and the two rows already shown are kept.
        assertEquals(1, list.pageIndex);
        assertEquals(2, list.userList.size());
    }
}
