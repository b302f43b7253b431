/*
 * Shows paged search results for the filter conditions passed in the "searchFilterConditions"
 * extra. initViews issues the first search through FriendshipDataSource with the filter, its
 * search key and pageIndex, and handler receives the outcome. Pull gestures go to
 * SearchResultRefreshListener. Tapping a row opens the user's detail page and records a statistics
 * event.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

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
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.IntentNavigator;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.friendship.adapter.SearchUserListAdapter;
import com.pelnevel.android.lyyd.report.module.friendship.data.FriendshipDataSource;
import com.pelnevel.android.lyyd.report.module.friendship.data.FriendshipSearchFilterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultListActivity extends BaseFragmentActivity {

    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout mRefreshLayout;//刷新布局控件
    @Bind(R.id.common_refresh_lv)
    ListView mListView;

    List<UserInfo> userList = new ArrayList<>();
    /**
     * Read once from the intent; retry reuses the same conditions and key.
     */
    FriendshipSearchFilterManager searchFilter;
    SearchUserListAdapter adapter;

    /**
     * 用来标记是第几页
     */
    int pageIndex = 1;
    FriendshipDataSource searchData;
    /**
     * Created during construction on the main thread and handed to the data source in initViews.
     */
    Handler handler = new SearchResultHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        navigationBarHelper.setCenterTitle2(getString(R.string.find_result));
    }

    @Override
    public void initViews() {
        searchFilter = (FriendshipSearchFilterManager) getIntent().getSerializableExtra("searchFilterConditions");
        mRefreshLayout.setPullUpToLoadEnable(true);
        //设置背景色
        mListView.setBackgroundColor(getResources().getColor(R.color.ybg_white));
        searchData = new FriendshipDataSource(context, handler);
        // The request is sent before the spinner is turned on. searchFilter must be non-null here,
        // since its key is read.
        searchData.searchFriends(searchFilter, searchFilter.getSearchKey(), pageIndex);
        mRefreshLayout.setRefreshing(true);
    }

    /**
     * 列表点击:跳转用户信息页
     */
    @OnItemClick(R.id.common_refresh_lv)
    void onListViewItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Row data comes from the adapter rather than userList, so a click needs the adapter to be
        // set up already.
        UserInfo user = adapter.getItem(pos);
        IntentNavigator.jumpToUserDetail(context, user.getUserId(), AppConfig2.currentUser.getSchoolId(),
                user.getUserType(), user.isActivated(), "friendship");
        //统计
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.nameSearchDetail);
    }

    /**
     * 加载失败，点击刷新
     */
    @Override
    public void retry() {
        showLoadingView();
        // Repeats the search for the current page with the same filter and key.
        searchData.searchFriends(searchFilter, searchFilter.getSearchKey(), pageIndex);
    }

    @Override
    public void setListener() {
        //上拉加载操作
        mRefreshLayout.setOnPullToRefreshListener(new SearchResultRefreshListener(this));
    }
}
