/*
 * Shows a paged list of recommended people, with a search button in the navigation bar. initViews
 * starts loading page pageIndex through FriendshipDataSource, which is given handler. setListener
 * wires the pull gestures and the search button. Tapping a row opens that user's detail page.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import android.graphics.drawable.ColorDrawable;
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
import com.pelnevel.android.lyyd.report.module.friendship.adapter.MightInterestedPeopleListAdapter;
import com.pelnevel.android.lyyd.report.module.friendship.data.FriendshipDataSource;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 可能感兴趣的人
 */
public class MightInterestedPeopleListActivity extends BaseFragmentActivity {

    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout mRefreshLayout;//刷新布局控件
    @Bind(R.id.common_refresh_lv)
    ListView mListView;

    /**
     * Rows shown by the list. Clicks index into it by position, so it must match what the adapter
     * displays.
     */
    List<UserInfo> userList = new ArrayList<>();
    MightInterestedPeopleListAdapter adapter;

    /**
     * 用来标记是第几页
     */
    int pageIndex = 1;

    /**
     * Set only in initNavigationBar, so that method must run before setListener uses this field.
     */
    private View navRightView;
    FriendshipDataSource peopleData;
    /**
     * Created during construction on the main thread, before initViews hands it to the data
     * source.
     */
    Handler handler = new MightInterestedPeopleHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        //标题
        AppInfo appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        // Falls back to the default title when no appInfo extra was passed.
        String title = appInfo == null ? getString(R.string.find_people) : appInfo.getAppName();
        navigationBarHelper.setCenterTitle2(title);
        navigationBarHelper.setRightButtonImage(R.drawable.search_blue);
        navRightView = navigationBarHelper.getRightButton();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        mRefreshLayout.setPullUpToLoadEnable(true);
        mListView.setDividerHeight(0);
        // A transparent selector hides the default row press highlight.
        mListView.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The spinner goes on before the first page is requested.
        mRefreshLayout.setRefreshing(true);
        peopleData = new FriendshipDataSource(context, handler);
        peopleData.loadRecommendations(pageIndex);
    }

    /**
     * 列表点击跳转用户信息
     */
    @OnItemClick(R.id.common_refresh_lv)
    void jumpToUserDetailPage(AdapterView<?> parent, View view, int pos, long id) {
        // Reads from userList directly, so a position past its end throws.
        UserInfo user = userList.get(pos);
        IntentNavigator.jumpToUserDetail(context, user.getUserId(), AppConfig2.currentUser.getSchoolId(),
                user.getUserType(), user.isActivated(), "friendship");
    }

    /**
     * 加载失败，点击刷新
     */
    @Override
    public void retry() {
        showLoadingView();
        // Retries the current pageIndex; peopleData must already have been created by initViews.
        peopleData.loadRecommendations(pageIndex);
    }

    @Override
    public void setListener() {
        //点击搜索按钮
        navRightView.setOnClickListener(new MightInterestedPeopleFilterClickListener(this));

        //上拉加载操作
        mRefreshLayout.setOnPullToRefreshListener(new MightInterestedPeopleRefreshListener(this));
    }
}
