/*
 * Lists the borrowable copies of one book by ISBN. initViews reads the ISBN from the intent and
 * creates a BookDataLoader that reports to this activity's handler. It then shows the refresh
 * indicator and asks for the first page. retry repeats that request, and pull gestures go to
 * CanBorrowBookRefreshListener.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.bookable.adapter.CanBorrowBookListAdapter;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;
import com.pelnevel.android.lyyd.report.module.bookable.request.BookDataLoader;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 可借阅书目
 *
 */
public class CanBorrowBookActivity extends BaseFragmentActivity {
    /**
     * 图书ISBN
     */
    String isbn;

    /**
     * 用于加载书目信息
     */
    BookDataLoader bookDataLoader;

    /**
     * 书目适配器
     */
    CanBorrowBookListAdapter adapter;

    @Bind(R.id.common_refresh_lv)
    ListView mListView;

    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout mRefreshLayout;

    /**
     * Rows for this list, not filled anywhere in this class.
     */
    List<Book> books = new ArrayList<>();

    /**
     * Page sent with each borrowable-books request, starting at 1.
     */
    int pageIndex = 1;

    Handler handler = new CanBorrowBookHandler(this);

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
        helper.setCenterTitle2(getString(R.string.can_borrow_book));
    }

    @Override
    public void initViews() {
        isbn = getIntent().getStringExtra("ISBN");
        bookDataLoader = new BookDataLoader(context, handler);
        mRefreshLayout.setPullUpToLoadEnable(true);
        // Forces the list to fill its parent, whatever height the shared layout gives it.
        mListView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        mListView.setBackgroundColor(getResources().getColor(R.color.ybg_white));
        // The refresh indicator is shown before the first request starts.
        mRefreshLayout.setRefreshing(true);
        bookDataLoader.loadCanLendBooks(isbn, pageIndex);
    }

    @Override
    public String getPageName() {
        return "borrow_book";
    }

    @Override
    public void retry() {
        // retry shows the loading view and asks again for the same ISBN and page.
        showLoadingView();
        bookDataLoader.loadCanLendBooks(isbn, pageIndex);
    }

    // ********** 监听 ************ //
    @Override
    public void setListener() {
        mRefreshLayout.setOnPullToRefreshListener(new CanBorrowBookRefreshListener(this));
    }
}
