/*
 * Shows returned-book history as an expandable list grouped by borrow month, with pull-to-refresh,
 * pull-up paging and a pinned group header. Each page from MyReadingRequest comes back through
 * MyReadingHistoryHandler, which appends it to records and passes it to groupByMonth. groupKeys
 * keeps the group order and groupRecords holds each group's rows, and both are given to
 * HistoryExpandableAdapter. The inner header updater reads group keys from the adapter, so it is
 * attached only after the handler has created the adapter.
 */
package com.pelnevel.android.lyyd.report.module.myreading;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseSupportFragment;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.widget.PinnedHeaderExpandableListView;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.myreading.adapter.HistoryExpandableAdapter;
import com.pelnevel.android.lyyd.report.module.myreading.model.MyReadingRequest;
import com.pelnevel.android.lyyd.report.module.myreading.model.ReturnedRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReadingHistoryFragment extends BaseSupportFragment {
    @Bind(R.id.common_refresh_pinned_header_expandlv)
    PinnedHeaderExpandableListView mPinnedHeaderExpandlv;
    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout mRefreshLayout;

    List<ReturnedRecord> records = new ArrayList<ReturnedRecord>();

    /**
     * Month keys in the order they were first seen across all loaded pages; passed to the adapter
     * as its group list.
     */
    List<String> groupKeys = new ArrayList<String>();
    /**
     * Maps each key to its records in arrival order; groupByMonth adds to both collections and the
     * handler clears them together, so the keys here match groupKeys.
     */
    Map<String, List<ReturnedRecord>> groupRecords = new HashMap<String, List<ReturnedRecord>>();

    HistoryExpandableAdapter adapter;

    MyReadingRequest loader;
    /**
     * Page for the next request, starting at 1; changed by the refresh listener and the handler.
     */
    int page = 1;
    Handler handler;

    public MyReadingHistoryFragment() {
        handler = new MyReadingHistoryHandler(this);
    }

    /**
     * 历史借阅数据按月分组
     * @param data 原始借阅数据
     */
    void groupByMonth(List<ReturnedRecord> data) {
        if (data == null) {
            return;
        }

        // A record whose month was already seen joins the existing group, so a month split across
        // pages stays one group; e.g. two records of a month at the end of page 1 and one at the
        // start of page 2 give a group of three.
        for (ReturnedRecord record : data) {
            // Records with equal keys from formatDashRange share a group.
            String groupKey = DateUtils.formatDashRange(record.getBorrowDate());
            if (groupKeys.size() == 0 || !groupKeys.contains(groupKey)) {
                groupKeys.add(groupKey);
            }
            if (groupRecords.get(groupKey) == null) {
                List<ReturnedRecord> list = new ArrayList<ReturnedRecord>();
                groupRecords.put(groupKey, list);
                list.add(record);
            } else {
                groupRecords.get(groupKey).add(record);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_pinned_header_expandlv_rl;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        // 打开上拉加载更多
        mRefreshLayout.setPullUpToLoadEnable(true);

        // 设置没有指示器
        mPinnedHeaderExpandlv.setGroupIndicator(null);
        // 去掉后面那条线
        mPinnedHeaderExpandlv.setVerticalScrollBarEnabled(false);
        mPinnedHeaderExpandlv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 去掉分割线
        mPinnedHeaderExpandlv.setDividerHeight(0);

        // 网络获取数据
        loader = new MyReadingRequest(activity, handler);
        loader.loadReturned(page);
        // 直接显示下拉刷新中的样式
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void refreshPage() {
        showLoadingView3();
        loader.loadReturned(page);
    }

    @Override
    public void setListener() {
        // Group clicks are consumed, so the groups the handler expands cannot be collapsed by
        // tapping.
        mPinnedHeaderExpandlv.setOnGroupClickListener(new MyReadingHistoryGroupClickListener(this), false);
        mRefreshLayout.setOnPullToRefreshListener(new MyReadingHistoryRefreshListener(this));
    }

    /**
     * Labels the pinned header for the top group: a key equal to DateUtils.getCurrentYearMonth()
     * shows the onecard_this_year string, a key in the current year shows month followed by 月, and
     * any other shows year 年 month 月.
     */
    class MyReadingPinnedHeaderUpdater implements PinnedHeaderExpandableListView.OnHeaderUpdateListener {
        @Override
        public void updatePinnedHeader(View headerView, int groupPosition) {
            if (headerView != null) {
                TextView yearMonth = (TextView) headerView.findViewById(R.id.myreading_tv_month_list);
                String currentDate = DateUtils.getCurrentYearMonth();
                if (currentDate.equals(adapter.getGroup(groupPosition))) {
                    yearMonth.setText(activity.getResources().getString(R.string.onecard_this_year));
                } else {
                    // Split on dashes: the first piece is the year and the last the month, so a
                    // key shaped YYYY-MM gives {YYYY, MM}; only the year is compared with the
                    // current date.
                    String[] dates = ((String) adapter.getGroup(groupPosition)).split("-");
                    String[] currentDates = currentDate.split("-");
                    String year = dates[0];
                    String month = dates[dates.length - 1];

                    if (currentDates[0].equals(year)) {
                        yearMonth.setText(new StringBuilder().append(month).append("月").toString());
                    } else {
                        yearMonth.setText(new StringBuilder().append(year).append("年").append(month).append("月").toString());
                    }
                }
            }
        }

        @Override
        public View createPinnedHeader() {
            View headerView = null;
            // Returns null until the adapter has at least one group. updatePinnedHeader checks for a
            // null view.
            if (adapter != null && adapter.getGroupCount() > 0) {
                // Inflated without a parent, so the layout params are set by hand: full width,
                // content height.
                headerView = LayoutInflater.from(activity).inflate(R.layout.myreading_list_group_item, null);
                headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            }
            return headerView;
        }
    }
}
