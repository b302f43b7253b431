/*
 * Lists the users who are borrowing a book, or who borrowed it before, chosen by the
 * BookableUserType extra. initViews reads the ISBN and the type and creates a BookDataLoader with
 * this activity's handler. loadData picks the current-borrower or history request for the type,
 * and the type also picks the title and the page name. Tapping a row opens that user's detail
 * page.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.bookable.adapter.BookUserListAdapter;
import com.pelnevel.android.lyyd.report.module.bookable.entity.BookUser;
import com.pelnevel.android.lyyd.report.module.bookable.request.BookDataLoader;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.utils.IntentNavigator;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书借阅人
 *
 */
public class BookUserActivity extends BaseFragmentActivity {

    /**
     * 用户类型
     */
    public enum BookableUserType {
        /**
         * 借阅用户
         */
        BORROWING_USER,
        /**
         * 借阅过的用户
         */
        HISTORY_USER
    }

    /**
     * 图书ISBN
     */
    private String isbn;

    /**
     * 图书用户类型
     */
    BookableUserType userType = BookableUserType.BORROWING_USER;

    /**
     * 用户列表适配器
     */
    BookUserListAdapter adapter;

    /**
     * Created in initViews with the shared handler; loadData and retry need it, so it must exist
     * before they run.
     */
    private BookDataLoader bookDataLoader;

    @Bind(R.id.common_refresh_lv)
    ListView mListView;

    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout mRefreshLayout;

    /**
     * Rows read by onListViewItemClick, where the item position is used directly as the index.
     */
    List<BookUser> users = new ArrayList<>();

    /**
     * Page number sent with each user request, starting at 1.
     */
    int pageIndex = 1;

    Handler handler = new BookUserHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper helper) {
        // Reads userType as it is when called; until initViews sets it, it is the default
        // BORROWING_USER.
        switch (userType) {
            case BORROWING_USER:
                helper.setCenterTitle2(getString(R.string.borrowing_people));
                break;
            case HISTORY_USER:
                helper.setCenterTitle2(getString(R.string.have_lended_people));
                break;
        }
    }

    @Override
    public void initViews() {
        isbn = getIntent().getStringExtra("ISBN");
        // The extra must be present, because a null userType makes the switches in loadData and
        // getPageName throw a NullPointerException.
        userType = (BookableUserType) getIntent().getSerializableExtra("bookUserType");
        mListView.setBackgroundColor(getResources().getColor(R.color.ybg_white));
        mRefreshLayout.setPullUpToLoadEnable(true);
        bookDataLoader = new BookDataLoader(context, handler);
        mRefreshLayout.setRefreshing(true);
        loadData();
    }

    /**
     * 加载数据
     */
    final void loadData() {
        // BORROWING_USER loads the current borrowers and HISTORY_USER loads the past borrowers,
        // both for the same ISBN and page.
        switch (userType) {
            case BORROWING_USER:
                bookDataLoader.loadCurrentLendUsers(isbn, pageIndex);
                break;
            case HISTORY_USER:
                bookDataLoader.loadHadLendUsers(isbn, pageIndex);
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageName() {
        String pageName = null;
        switch (userType) {
            case BORROWING_USER:
                pageName = "who_in_borrow";
                break;
            case HISTORY_USER:
                pageName = "who_have_borrowed";
                break;
        }
        return pageName;
    }

    @Override
    public void retry() {
        // retry shows the loading view and repeats the request for the current type and page.
        showLoadingView();
        loadData();
    }

    // ********* 监听 ************* //
    @Override
    public void setListener() {
        mRefreshLayout.setOnPullToRefreshListener(new BookUserRefreshListener(this));
    }

    @OnItemClick(R.id.common_refresh_lv)
    void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A separate statistics event is counted for each list type before navigating.
        if (userType.equals(BookableUserType.BORROWING_USER)) {
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.whoInBorrowDetail);
        } else if (userType.equals(BookableUserType.HISTORY_USER)) {
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.whoHaveBorrowedDetail);
        }
        // This list has no header view, so the position maps straight to the users index. The
        // detail page gets the current user's school id together with the tapped user's id and
        // type.
        BookUser user = users.get(position);
        IntentNavigator.jumpToUserDetail(context, user.getUserId(), AppConfig2.currentUser.getSchoolId(), user.getUserType());
    }

}
