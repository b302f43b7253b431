/*
 * Shows a paged list of users: either the people the user follows or the people following them,
 * chosen by the "UserListType" intent extra. initViews reads the type and asks
 * FriendshipRepository for the current page. FriendshipUserListHandler then handles the replies on
 * the main thread: it fills userList, builds or refreshes the adapter and adjusts pageIndex.
 * Pull-to-refresh resets pageIndex to 1, and load-more raises it. Tapping a row opens the user
 * detail page, and an unfollow there removes the row on return.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.friendship.adapter.FriendshipUserListAdapter;
import com.pelnevel.android.lyyd.report.module.friendship.data.FriendshipRepository;
import com.pelnevel.android.lyyd.report.module.main.social.UserDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表页
 */
public class FriendshipUserListActivity extends BaseFragmentActivity {
    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout mRefreshLayout;//刷新布局控件
    @Bind(R.id.common_refresh_lv)
    ListView mListView;

    /**
     * Backing list handed to the adapter. The handler appends each page to it and clears it when
     * page 1 arrives.
     */
    List<UserInfo> userList = new ArrayList<>();
    FriendshipUserListAdapter adapter;

    /**
     * This default is replaced in initViews by the intent extra. If the extra is absent, it
     * becomes null and loadUserList sends no request.
     */
    UserListType listType = UserListType.FOLLOWING;
    /**
     * 用来标记是第几页
     */
    int pageIndex = 1;

    private FriendshipRepository userListData;
    /**
     * Built during construction on the main thread, so its messages run where views may be
     * touched. It already exists when initViews passes it to the repository.
     */
    Handler handler = new FriendshipUserListHandler(this);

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
        if (null == listType) {
            navigationBarHelper.setCenterTitle2(getString(R.string.detail));
            return;
        }
        switch (listType) {
            case FOLLOWING:
                navigationBarHelper.setCenterTitle2(getString(R.string.my_follow));
                break;
            case FOLLOWER:
                navigationBarHelper.setCenterTitle2(getString(R.string.follow_me));
                break;
            default:
                navigationBarHelper.setCenterTitle2(getString(R.string.detail));
                break;
        }
    }

    @Override
    public String getPageName() {
        // Only the two list types have page names; a null type gives null.
        String pageName = null;
        if (null == listType) {
            return null;
        }
        switch (listType) {
            case FOLLOWING:
                pageName = "my_follow";
                break;
            case FOLLOWER:
                pageName = "follow_me";
                break;
            default:
                break;
        }

        return pageName;
    }

    @Override
    public void initViews() {
        listType = (UserListType) getIntent().getSerializableExtra("UserListType");

        mRefreshLayout.setPullUpToLoadEnable(true);

        userListData = new FriendshipRepository(context, handler);

        // The spinner is shown before the first request; the handler turns it off on every reply.
        mRefreshLayout.setRefreshing(true);

        loadUserList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001: 用户详情页请求码
        if (Activity.RESULT_OK == resultCode && 10001 == requestCode) {
            int position = data.getIntExtra("position", -1);
            // Removes the row only when the detail page reports an unfollow and the returned
            // position is in range. For example, with five rows, position 2 removes the third row
            // and four remain.
            if (data.getBooleanExtra("cancelfollow", false) && -1 != position && null != userList && userList.size() > position) {
                userList.remove(position);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnItemClick(R.id.common_refresh_lv)
    void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Clicks that come before the first page has created the adapter are ignored.
        if (null != adapter) {
            UserInfo user = adapter.getItem(pos);
            if (TextUtils.isEmpty(user.getUserId())) {
                ToastUtils.showMsgIfTopActivity(context, getString(R.string.no_user));
            } else {
                Intent intent = new Intent(context, UserDetailActivity.class);
                intent.putExtra("schoolId", AppConfig2.currentUser.getSchoolId());
                intent.putExtra("userId", user.getUserId());
                intent.putExtra("userType", user.getUserType());
                // Only the following list waits for a result and sends the row position, which
                // lets onActivityResult drop that row after an unfollow. The followers list just
                // opens the page.
                switch (listType) {
                    case FOLLOWING:
                        intent.putExtra("position", pos);
                        jumpToActivityForResultFromRight(intent, 10001);
                        break;
                    case FOLLOWER:
                        jumpToActivityFromRight(intent);
                        break;
                    default:
                        break;
                }
                if (UserListType.FOLLOWER.equals(listType)) {
                    //统计
                    StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.followMePhoto);
                } else if (UserListType.FOLLOWING.equals(listType)) {
                    //统计
                    StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.myFollowPhoto);
                }
            }
        }
    }

    /**
     * 刷新点击页面时的重新加载
     */
    @Override
    public void retry() {
        // Reloads the current pageIndex without resetting it.
        showLoadingView();
        loadUserList();
    }

    @Override
    public void setListener() {
        // The refresh listener resets pageIndex to 1 on pull-down and raises it by one on pull-up,
        // then calls loadUserList.
        mRefreshLayout.setOnPullToRefreshListener(new FriendshipUserListRefreshListener(this));
    }

    /**
     * 我的关注:0 关注我的:1
     */
    public enum UserListType {
        FOLLOWING, // 我的关注
        FOLLOWER // 关注我的
    }

    /**
     * Requests the current pageIndex for the active list type and returns without a request when
     * the type is null. Nothing is returned here; the repository was given handler, whose
     * handleMessage applies the results.
     */
    final void loadUserList() {
        if (null == listType) {
            return;
        }
        switch (listType) {
            case FOLLOWING:
                userListData.loadFollowing(pageIndex);
                break;
            case FOLLOWER:
                userListData.loadFollowers(pageIndex);
                break;
            default:
                break;
        }
    }
}
