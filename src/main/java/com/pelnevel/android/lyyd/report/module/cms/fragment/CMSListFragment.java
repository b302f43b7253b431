/*
 * Paged article list for one CMS app. initViews creates an ArticlePresenter wired to a
 * RefreshHandler and requests page 1; pull-to-refresh and load-more go through
 * PullRefreshListener, which changes page and asks again. Results come back as messages to
 * RefreshHandler, which edits articles, the adapter and the refresh indicators, so page and
 * articles are state shared across these three classes. Tapping a row opens the detail screen with
 * the tapped article.
 */
package com.pelnevel.android.lyyd.report.module.cms.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseSupportFragment;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.cms.CMSDetailActivity;
import com.pelnevel.android.lyyd.report.module.cms.CMSListActivity;
import com.pelnevel.android.lyyd.report.module.cms.adapter.CMSArticleAdapter;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSAppInfo;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSArticle;
import com.pelnevel.android.lyyd.report.module.cms.loader.ArticlePresenter;

import java.util.ArrayList;
import java.util.List;

public class CMSListFragment extends BaseSupportFragment {
    PullToRefreshLayout refreshLayout;
    ListView listView;

    ArticlePresenter loader;
    CMSAppInfo appInfo;
    CMSArticleAdapter adapter;
    List<CMSArticle> articles = new ArrayList<>();
    /**
     * One-based page number of the most recent request; reset to 1 on refresh, raised on load-more
     * and recomputed by RefreshHandler after a failure.
     */
    int page = 1;

    Handler handler = new RefreshHandler(this);

    public static CMSListFragment newInstance(CMSAppInfo appInfo) {
        CMSListFragment fragment= new CMSListFragment();
        fragment.appInfo = appInfo;
        return fragment;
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
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.common_refresh_layout);
        refreshLayout.setPullUpToLoadEnable(true);
        listView = (ListView) rootView.findViewById(R.id.common_refresh_lv);
        listView.setBackgroundColor(getResources().getColor(R.color.ybg_white));

        // The presenter reports back only through this handler, which the field initializer
        // creates before this first request.
        loader = new ArticlePresenter(activity, handler);
        loader.loadArticleList(appInfo, page);
        // The spinner stays on until RefreshHandler clears it after a result message.
        refreshLayout.setRefreshing(true);
    }

    @OnItemClick(R.id.common_refresh_lv)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, CMSDetailActivity.class);
        try {
            // If the host is not a CMSListActivity the cast throws and the detail intent goes
            // without the "appInfo" extra.
            intent.putExtra("appInfo", ((CMSListActivity) this.getActivity()).getApp());
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // position indexes articles directly, which is the same list the adapter displays.
        intent.putExtra("cmsArticle", articles.get(position));
        jumpToActivityFromRight(intent);
    }

    @Override
    public void onStart() {
        // Turning the indicator off and on again re-applies a refresh that was in progress,
        // leaving it shown when the fragment starts.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setRefreshing(true);
        }
        super.onStart();
    }

    @Override
    public void refreshPage() {
        // Reloads whatever page is current rather than resetting to 1.
        showLoadingView3();
        loader.loadArticleList(appInfo, page);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnPullToRefreshListener(new PullRefreshListener(this));
    }
}
