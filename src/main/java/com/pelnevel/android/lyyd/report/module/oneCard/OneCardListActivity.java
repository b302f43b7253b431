/*
 * Shows a campus-card consumption list that loads page by page and groups records under keys built
 * from each record's consume time. initViews starts the ConsumePresenter on page 1 with the
 * handler. MessageHandler receives each page, fills groupKeys, records and recordsByGroup, and
 * drives the adapter, which reads the same list and map. PullRefreshListener resets or advances
 * pageIndex and reloads. HeaderUpdater labels the pinned header with the same rules the adapter
 * uses for group rows. The package-private fields are the state these helper classes share.
 */
package com.pelnevel.android.lyyd.report.module.oneCard;

import android.app.ActionBar;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.widget.PinnedHeaderExpandableListView;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.oneCard.adapter.OneCardAdapter;
import com.pelnevel.android.lyyd.report.module.oneCard.model.ConsumePresenter;
import com.pelnevel.android.lyyd.report.module.oneCard.model.ConsumeRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 校园卡消费明细
 */
public class OneCardListActivity extends BaseFragmentActivity {
    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout mRefreshLayout;
    @Bind(R.id.common_refresh_pinned_header_expandlv)
    PinnedHeaderExpandableListView mPinnedHeaderExpandlv;

    /**
     * Group keys in the order they were first seen; the adapter's group positions index into this
     * list.
     */
    List<String> groupKeys = new ArrayList<>();
    /**
     * Flat list of every record loaded so far; MessageHandler uses its size to choose between the
     * empty view and a toast.
     */
    List<ConsumeRecord> records = new ArrayList<>();
    /**
     * Records for each group key; every key in groupKeys needs an entry here, or the adapter fails
     * on lookup.
     */
    Map<String, List<ConsumeRecord>> recordsByGroup = new HashMap<>();
    OneCardAdapter adapter;//数据适配器
    private AppInfo appInfo;//当前应用信息实体
    private String title;//导航栏标题
    ConsumePresenter listLoader;
    /**
     * One-based page number of the latest request; PullRefreshListener changes it, and
     * MessageHandler steps it back on failure.
     */
    int pageIndex = 1;

    /**
     * 供 MessageHandler 调用，将新数据加入分组
     */
    static void addToGroups(OneCardListActivity activity, List records) {
        activity.groupRecords(records);
    }

    @Override
    public String getPageName() {
        return "consume";//页面名称
    }

    @Override
    public void initViews() {
        // title, which initNavigationBar displays, falls back to the default string when appInfo
        // is missing or has no name.
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getAppName())) {
            title = appInfo.getAppName();
        } else {
            title = getString(R.string.my_consumption);
        }

        mRefreshLayout.setPullUpToLoadEnable(true);//设置允许上拉加载
        mPinnedHeaderExpandlv.setGroupIndicator(null);
        mPinnedHeaderExpandlv.setVerticalScrollBarEnabled(false);
        mPinnedHeaderExpandlv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mPinnedHeaderExpandlv.setDividerHeight(0);
        // The presenter reports results through handler, which is created during field
        // initialization, before this method runs.
        listLoader = new ConsumePresenter(context, handler);
        listLoader.loadPage(pageIndex);// 加载数据
        mRefreshLayout.setRefreshing(true);//设置刷新动画

    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        navigationBarHelper.setCenterTitle2(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_pinned_header_expandlv_rl;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void setListener() {

        // 拦截该事件：setOnGroupClickListener
        mPinnedHeaderExpandlv.setOnGroupClickListener(new GroupClickBlocker(this), false);

        mRefreshLayout.setOnPullToRefreshListener(new PullRefreshListener(this));
    }

    /**
     * 根据年、月分组
     */
    private void groupRecords(List<ConsumeRecord> records) {
        if (records != null) {
            for (ConsumeRecord record : records) {
                String key = DateUtils.formatDashRange(record.getConsumeTime());
                //添加分组，key月
                if (groupKeys.size() == 0 || !groupKeys.contains(key)) {
                    // Keeps each key once, in first-seen order; records with keys A, A, B give
                    // groupKeys [A, B], with lists of two records and one record.
                    groupKeys.add(key);
                }
                //添加该分组下的具体子项,如果该月对应的子项目列表为空则新建
                if (recordsByGroup.get(key) == null) {
                    List<ConsumeRecord> r = new ArrayList<>();
                    recordsByGroup.put(key, r);
                    r.add(record);
                } else {
                    //不需要再新建，直接添加数据到对应位置
                    recordsByGroup.get(key).add(record);
                }
            }
        }
    }

    Handler handler = new MessageHandler(this);

    /**
     * 自定义标题栏实现类
     */
    class HeaderUpdater implements PinnedHeaderExpandableListView.OnHeaderUpdateListener {

        @Override
        public View createPinnedHeader() {
            View view = null;
            if (adapter != null && adapter.getGroupCount() > 0) {
                // Returns null when there are no groups yet; updatePinnedHeader checks for a null view.
                view = getLayoutInflater().inflate(R.layout.onecard_list_group_item, null);
                view.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return view;
        }

        @Override
        public void updatePinnedHeader(View headerView, int groupPosition) {
            if (headerView != null && adapter != null) {
                TextView mTvMonth = (TextView) headerView.findViewById(R.id.onecard_tv_month_list);
                String currentYearMonth = DateUtils.getCurrentYearMonth();
                if (currentYearMonth.equals(adapter.getGroup(groupPosition))) {
                    mTvMonth.setText(context.getResources().getString(R.string.onecard_this_year));
                } else {
                    // The key's first dash part is the year and its last part is the month; months
                    // of the current year show only the month, and other years show both year and
                    // month.
                    String[] split = ((String) adapter.getGroup(groupPosition)).split("-");
                    if (currentYearMonth.split("-")[0].equals(split[0])) {//如果是今年的消费记录则页面上只显示月份
                        mTvMonth.setText(split[split.length - 1] + "月");
                    } else {
                        mTvMonth.setText(split[0] + "年" + split[split.length - 1] + "月");
                    }
                }
            }
        }
    }

    @Override
    public void retry() {
        // Reloads the current pageIndex, which MessageHandler has already stepped back after a
        // failed load-more.
        showLoadingView();
        listLoader.loadPage(pageIndex);
    }
}
