/*
 * Exercises the book service after a student login, against the servers TestSupport starts. It
 * covers searching from the home, sorting and filtering the results, and a book's detail with its
 * score, counts, paged comments, share link and review entry. It also covers the borrower lists
 * and the shelf copies opened from the detail's head. openHome and openDetail start the two entry
 * screens directly, and the polling helpers wait until asynchronous loads have settled before
 * anything is asserted. JAVA_THINKING and the openHome helper are reused by BookScanTest.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.main.social.PublishPostActivity;
import com.pelnevel.android.lyyd.report.module.main.social.api.PostActionPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The book service (base app bookService): search, sorting and filtering, a book's detail. */
@RunWith(RobolectricTestRunner.class)
public class BookServiceTest {

    /**
     * ISBNs of the two books returned for the search "Java". BookScanTest encodes JAVA_THINKING
     * into its barcode frame.
     */
    static final String JAVA_THINKING = "9787111213826";
    static final String CORE_JAVA = "9787115279460";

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

    static HistorySearchBookActivity openHome() {
        AppInfo app = new AppInfo();
        app.setAppId("bookService");
        app.setAppName("我要办书");
        // The screen is started by the action name "bookService", not by class, so the manifest
        // must resolve that action to HistorySearchBookActivity, or the returned cast fails. The
        // AppInfo extra is what the screen receives when opened from the apps grid.
        return TestSupport.start(new Intent("bookService").putExtra("appInfo", app));
    }

    private static List<String> isbns(ListView list) {
        List<String> isbns = new ArrayList<String>();
        // Every position up to getCount must hold a Book; a row holding anything else would break
        // the cast or the getISBN call.
        for (int i = 0; i < list.getCount(); i++) {
            isbns.add(((Book) list.getItemAtPosition(i)).getISBN());
        }
        return isbns;
    }

    private static void waitForResults(SearchBookListActivity results, ListView list, List<String> expected) {
        // All three conditions are needed. The adapter is null until the first answer arrives, a
        // running refresh may still show the previous order, and comparing the full ISBN order is
        // what makes a change of sort or filter visible.
        TestSupport.waitUntil("results " + expected, () -> list.getAdapter() != null
                && !((PullToRefreshLayout) results.findViewById(R.id.common_refresh_layout)).isRefreshing()
                && isbns(list).equals(expected));
    }

    @Test
    public void searchFromHomeSortsFiltersAndOpensABook() {
        HistorySearchBookActivity home = openHome();
        ((EditText) home.findViewById(R.id.navigation_bar_search_et_input_search_key)).setText("Java");
        home.findViewById(R.id.navigation_bar_search_iv_search_btn).performClick();
        SearchBookListActivity results = TestSupport.next(SearchBookListActivity.class);
        ListView list = (ListView) results.findViewById(R.id.common_refresh_lv);
        // Most borrowed first.
        waitForResults(results, list, Arrays.asList(CORE_JAVA, JAVA_THINKING));

        results.findViewById(R.id.bookable_condition_search_bar_ll_publish_date_btn).performClick();
        // After the first tap on the publish-date button the order is the same as the default. It
        // is waited for so that the second tap acts on a settled list, and that second tap must
        // swap the two books.
        waitForResults(results, list, Arrays.asList(CORE_JAVA, JAVA_THINKING));
        results.findViewById(R.id.bookable_condition_search_bar_ll_publish_date_btn).performClick();
        waitForResults(results, list, Arrays.asList(JAVA_THINKING, CORE_JAVA));

        results.findViewById(R.id.bookable_condition_search_bar_cb_is_only_see_library_has).performClick();
        // The only-in-library checkbox must leave JAVA_THINKING alone and drop CORE_JAVA.
        waitForResults(results, list, Arrays.asList(JAVA_THINKING));

        // Clicks position 0 with no view; the detail screen must receive that row's Book in its
        // "book" extra.
        list.performItemClick(null, 0, 0);
        BookDetailActivity detail = TestSupport.next(BookDetailActivity.class);
        assertEquals(JAVA_THINKING, ((Book) detail.getIntent().getSerializableExtra("book")).getISBN());
    }

    static BookDetailActivity openDetail(String isbn) {
        BookDetailActivity detail = TestSupport.start(new Intent(TestSupport.app(), BookDetailActivity.class)
                .putExtra("ISBN", isbn).putExtra("bookXlh", ""));
        // The detail is loaded once the refresh layout stops refreshing; its head and comments are
        // read from the same list afterwards.
        TestSupport.waitUntil("book shown", () -> !((PullToRefreshLayout) detail.findViewById(R.id.common_refresh_layout)).isRefreshing());
        return detail;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsInfoScoreAndCountsAndPullUpLoadsMoreComments() throws Exception {
        // A review of the book, published as the review screen publishes it: with social.json's
        // review (4 stars) the book has two.
        android.os.Message posted = TestSupport.request(handler -> new PostActionPresenter(TestSupport.app(), handler)
                .addPost("3", "A classic, worth rereading", new ArrayList<String>(), "1;2", "", new ArrayList<String>(), JAVA_THINKING, 5f));
        assertEquals(4677865, posted.what);
        BookDetailActivity detail = openDetail(JAVA_THINKING);
        // The head's views live inside the comment list, so they are looked up through
        // common_refresh_lv and not through the activity.
        assertEquals("Java编程思想", text(detail.findViewById(R.id.common_refresh_lv), R.id.book_detail_head_tv_book_name));
        View head = detail.findViewById(R.id.common_refresh_lv);
        // The score arrives separately from the book's info, so it is polled for rather than read
        // at once.
        TestSupport.waitUntil("score shown", () -> "4.5分".equals(text(head, R.id.book_detail_head_tv_score)));
        assertEquals("2人评分", text(head, R.id.book_detail_head_tv_score_people_num));
        assertEquals("作者：Bruce Eckel,陈昊鹏", text(head, R.id.book_detail_head_tv_author));
        // The three counts (1 borrowing, 2 lent before, 2 on the shelf) match the lengths of the
        // lists opened from them in borrowersNowAndBeforeAndTheCopiesOnTheShelf.
        assertEquals("1", text(head, R.id.book_detail_head_tv_borrowing_num));
        assertEquals("2", text(head, R.id.book_detail_head_tv_have_lended_num));
        assertEquals("2", text(head, R.id.book_detail_head_tv_can_borrow_num));
        ListView comments = (ListView) detail.findViewById(R.id.common_refresh_lv);
        // The newest review first.
        TestSupport.waitUntil("review shown", () -> comments.getCount() > 1
                && "A classic, worth rereading".equals(text(comments.getAdapter().getView(1, null, comments), R.id.book_detail_comment_item_tv_comment)));
        // Scrolled to, the review's like count shows whole at the row's right.
        comments.setSelection(1);
        TestSupport.idle();
        View like = comments.findViewById(R.id.book_detail_comment_item_tv_like_num);
        Rect shown = new Rect();
        // The like count is fully shown only if its visible rectangle is as wide as the view
        // itself and ends within the list's width; a clipped or pushed-out count fails one of the
        // three checks.
        assertTrue(like.getGlobalVisibleRect(shown) && shown.width() == like.getWidth() && shown.right <= comments.getWidth());

        // A pull up at the end of the list asks for the next page of comments; the answer ends
        // the loading.
        PullToRefreshLayout refresh = (PullToRefreshLayout) detail.findViewById(R.id.common_refresh_layout);
        ListView list = (ListView) detail.findViewById(R.id.common_refresh_lv);
        // The list is scrolled to its last row first, because only a pull up at the end asks for
        // more.
        list.setSelection(list.getCount() - 1);
        TestSupport.idle();
        long now = SystemClock.uptimeMillis();
        // The touches drag 300 pixels upward (y 400 to 100) in 100 ms. The loading footer must
        // appear at once, and it must go away when the answer arrives.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(1, list.getFooterViewsCount());
        TestSupport.waitUntil("loading ended", () -> list.getFooterViewsCount() == 0);

        detail.findViewById(R.id.navigation_bar_normale_iv_right_btn).performClick();
        // The share goes through a chooser, so the text is taken from the wrapped intent in
        // EXTRA_INTENT. The link is the text's last line.
        String shared = ((Intent) TestSupport.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        String link = shared.substring(shared.lastIndexOf('\n') + 1);
        // The link is built from the service base URL and the book's ISBN.
        assertEquals(SchoolUrls.getServiceBaseUrl() + "/mobileapi/service/bookService/share?isbn=" + JAVA_THINKING + "&xxdm=10001", link);

        detail.findViewById(R.id.book_detail_ll_comment_btn).performClick();
        Intent review = TestSupport.nextIntent();
        // The comment button opens the post screen rather than writing the review itself.
        assertEquals(PublishPostActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("5", review.getStringExtra("publishPostType"));
    }

    @Test
    public void borrowersNowAndBeforeAndTheCopiesOnTheShelf() {
        BookDetailActivity detail = openDetail(JAVA_THINKING);
        View head = detail.findViewById(R.id.common_refresh_lv);

        head.findViewById(R.id.book_detail_head_ll_borrowing_btn).performClick();
        // Each head button opens its own list, which loads asynchronously. Each wait checks both
        // the adapter and the expected count before a row is read.
        ListView now = (ListView) TestSupport.next(BookUserActivity.class).findViewById(R.id.common_refresh_lv);
        TestSupport.waitUntil("borrowers shown", () -> now.getAdapter() != null && now.getCount() == 1);
        assertEquals("借书日期：2026-12-01", text(now.getAdapter().getView(0, null, now), R.id.base_user_info_item_tv_extra_info2));

        head.findViewById(R.id.book_detail_head_ll_have_lended_btn).performClick();
        ListView before = (ListView) TestSupport.next(BookUserActivity.class).findViewById(R.id.common_refresh_lv);
        TestSupport.waitUntil("past borrowers shown", () -> before.getAdapter() != null && before.getCount() == 2);
        // Row 0 of the earlier borrowers shows the return date followed by a suffix.
        assertEquals("2026-11-02已还", text(before.getAdapter().getView(0, null, before), R.id.base_user_info_item_tv_extra_info2));

        head.findViewById(R.id.book_detail_head_ll_can_borrow_btn).performClick();
        ListView copies = (ListView) TestSupport.next(CanBorrowBookActivity.class).findViewById(R.id.common_refresh_lv);
        TestSupport.waitUntil("copies shown", () -> copies.getAdapter() != null && copies.getCount() == 2);
        // Row 1 is the second copy; its place line is checked to show the branch and the floor.
        assertEquals("馆藏地点：南校区分馆 二楼", text(copies.getAdapter().getView(1, null, copies), R.id.bookable_can_borrow_book_item_tv_place));
    }
}
