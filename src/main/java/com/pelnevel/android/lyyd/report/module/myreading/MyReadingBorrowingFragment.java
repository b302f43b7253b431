/*
 * Shows the user's current borrowing records as a list with pull-to-refresh and pull-up paging.
 * The fragment owns the shared state (records, adapter, loader and page) that
 * MyReadingBorrowingHandler and MyReadingBorrowingRefreshListener read and change. A request goes
 * out through MyReadingRequest with the current page. Its answer comes back as a Message on the
 * handler, which fills records, shows content or an empty state, and resets the refresh widget.
 */
package com.pelnevel.android.lyyd.report.module.myreading;

import android.os.Handler;
import android.widget.ListView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseSupportFragment;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.myreading.adapter.MyReadingBorrowingListAdapter;
import com.pelnevel.android.lyyd.report.module.myreading.model.BorrowingRecord;
import com.pelnevel.android.lyyd.report.module.myreading.model.MyReadingRequest;

import java.util.ArrayList;
import java.util.List;

public class MyReadingBorrowingFragment extends BaseSupportFragment {
    @Bind(R.id.common_refresh_lv)
    ListView mListView;
    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout mRefreshLayout;

    /**
     * Collects every page received since the last non-empty page 1; the adapter is given this same
     * list when it is created.
     */
    List<BorrowingRecord> records = new ArrayList<>();

    MyReadingBorrowingListAdapter adapter;

    MyReadingRequest loader;
    /**
     * 1-based page for the next request; the refresh listener sets it, and the handler steps it
     * back after a failed load-more.
     */
    int page = 1;
    Handler handler;

    public MyReadingBorrowingFragment() {
        // Created in the constructor, so its messages are handled on the thread that constructs
        // the fragment.
        handler = new MyReadingBorrowingHandler(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        // 打开上拉加载更多
        mRefreshLayout.setPullUpToLoadEnable(true);

        // 设置listview顶部padding
        mListView.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.common_margin_30px), 0, 0);

        loader = new MyReadingRequest(activity, handler);
        // Requests page 1 right away; the handler clears the spinner turned on below when the
        // reply arrives.
        loader.loadBorrowing(page);
        // 直接显示下拉刷新中的样式
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void refreshPage() {
        showLoadingView3();
        // Reloads the current page rather than page 1, so after a rolled-back load-more it asks
        // for that page again.
        loader.loadBorrowing(page);
    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnPullToRefreshListener(new MyReadingBorrowingRefreshListener(this));
    }
}
