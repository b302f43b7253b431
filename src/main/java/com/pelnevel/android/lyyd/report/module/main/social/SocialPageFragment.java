/*
 * Shows one post list, chosen by the PostListType in the fragment arguments, with a banner header,
 * pull-to-refresh and pull-up paging. initViews builds the header and four loaders that share one
 * handler, then starts loading posts and banners. updatePost and updateBanner apply results to the
 * list and the banner. Paging passes the id of the last loaded post, and pageNumber only decides
 * whether the refresh spinner is shown. Tapping an item opens the post detail with request code
 * 12, and its result either reloads the whole list or replaces a single post.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.OnClick;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseSupportFragment;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.framework.widget.autoScrollViewPager.AutoScrollViewPager;
import com.pelnevel.android.lyyd.report.framework.widget.autoScrollViewPager.FixedDurationScroller;
import com.pelnevel.android.lyyd.report.module.bookable.request.BookDataLoader;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.social.adapter.PostListAdapter;
import com.pelnevel.android.lyyd.report.module.main.social.adapter.SocialBannerAdapter;
import com.pelnevel.android.lyyd.report.module.main.social.api.PostListPresenter;
import com.pelnevel.android.lyyd.report.module.main.social.api.PostPresenter2;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostListType;
import com.pelnevel.android.lyyd.report.module.main.social.entity.StringTriple;
import com.pelnevel.android.lyyd.report.module.main.social.widget.FloatingButton;
import com.pelnevel.android.lyyd.report.module.timetable.course.TimetableService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：社交(舌桥和市集)帖子列表
 */
public class SocialPageFragment extends BaseSupportFragment
        implements PullToRefreshLayout.OnPullToRefreshListener {

    /**
     * Starts at 1 and goes back to 1 on refresh. loadPosts shows the refresh spinner only on page
     * 1, and onLoadMore raises the number.
     */
    int pageNumber = 1;
    /**
     * The adapter is given this list itself, so changes show up after notifyDataSetChanged;
     * updatePost adds new posts and swaps in updated ones.
     */
    List<Post> posts = new ArrayList<Post>();
    /**
     * Created by the first updatePost and only notified after that.
     */
    PostListAdapter postAdapter;
    /**
     * Shared by every loader built in initViews, and used by topListView to post its delayed
     * runnable.
     */
    Handler handler = new SocialPageHandler(this);
    /** 控制器 **/
    BookDataLoader bookableLoader;
    TimetableService timetableLoader;
    private PostPresenter2 postFeedLoader;
    /**
     * Read from the arguments in initViews. initBanner and requestPostList call getPostListTypeId
     * on it, so they need it to be non-null, while loadPosts and refreshPage pass null when the
     * type is null.
     */
    private PostListType postListType;
    private PostListPresenter postListLoader;

    /** 页面控件 **/
    FloatingButton topButton;
    ListView listView;
    PullToRefreshLayout refreshLayout;
    /** Banner相关属性 **/
    private ImageView bannerImage;
    private AutoScrollViewPager bannerPager;
    private SocialBannerAdapter bannerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.social_page_fragment;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        // Must come first, because initBanner below reads postListType.
        postListType = (PostListType) getArguments().getSerializable("postListType");
        // 列表及刷新控件
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.common_refresh_layout);
        listView = (ListView) rootView.findViewById(R.id.common_refresh_lv);
        // Banner
        View headView = LayoutInflater.from(activity).inflate(R.layout.social_page_head, null);
        initBanner(headView);
        listView.addHeaderView(headView, null, false);
        // listview回到顶部显示按钮
        topButton = (FloatingButton) rootView.findViewById(R.id.social_page_fragment_top_btn);
        topButton.hide(false);
        // 开启上拉加载
        refreshLayout.setPullUpToLoadEnable(true);
        postListLoader = new PostListPresenter(activity, handler);
        postFeedLoader = new PostPresenter2(activity, handler);
        bookableLoader = new BookDataLoader(activity, handler);
        timetableLoader = new TimetableService(activity, handler);
        // Passes null as lastId, the same as onRefresh does for the first page; pageNumber is
        // still 1, so the refresh spinner is turned on.
        loadPosts(null);
        requestPostList();
    }

    /**
     * 初始化Banner<br>
     */
    private void initBanner(View headView) {
        bannerImage = (ImageView) headView.findViewById(R.id.social_page_iv_banner);
        bannerImage.setOnClickListener(new SocialPageClickListener(this));
        bannerPager = (AutoScrollViewPager) headView.findViewById(R.id.social_page_vp_banner);
        bannerAdapter = new SocialBannerAdapter(getActivity());
        // TALK lists start with the ss default banner and every other type with the sj one;
        // updateBanner shows this image again whenever it gets an empty list.
        bannerImage
                .setImageResource((PostListType.TALK.getPostListTypeId()
                        .equals(postListType.getPostListTypeId())) ? R.drawable.social_banner_ss_defaultshow
                        : R.drawable.social_banner_sj_defaultshow);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setIsHandMoveScroll(false);
        // Runs before startAutoScroll, so the automatic scrolling already uses the replaced
        // scroller.
        setFixedScroller(bannerPager);
        bannerPager.setInterval(5000);
        bannerPager.startAutoScroll();
    }

    /**
     * 设置指定时间banner滚动<br>
     */
    private void setFixedScroller(AutoScrollViewPager viewPager) {
        // Uses reflection to replace ViewPager's private mScroller with a FixedDurationScroller
        // that has an accelerate-decelerate interpolator. If the field is missing or cannot be
        // set, the exceptions are caught and the pager keeps its own scroller.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Interpolator sInterpolator = new AccelerateDecelerateInterpolator();
            FixedDurationScroller scroller = new FixedDurationScroller(viewPager.getContext(),
                    sInterpolator);
            mScroller.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * 配置显示的信息<br>
     * @param post <br>
     */
    final void updatePost(Post post) {
        // A post with the same id is replaced at its current index, and a post that is not found
        // goes on top. For example, with ids [a, b, c] an updated b stays second, while a new d
        // gives [d, a, b, c].
        boolean isAdd = true;
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).getPostId().equals(post.getPostId())) {
                posts.remove(i);
                posts.add(i, post);
                isAdd = false;
                break;
            }
        }
        if (isAdd) {
            posts.add(0, post);
        }
        // The adapter is created and attached to the list on the first post. Later calls only
        // notify it, because it holds this same posts list.
        if (postAdapter == null) {
            postAdapter = new PostListAdapter(activity, this, posts,
                    R.layout.post_list_item);
            listView.setAdapter(postAdapter);
        } else {
            postAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 绑定轮播图 <br>
     * @param bannerList <br>
     */
    final void updateBanner(List<StringTriple> bannerList) {
        // An empty list shows the default image, and a non-empty one hides it; the adapter gets
        // the list in both cases.
        if (bannerList.size() == 0) {
            bannerImage.setVisibility(View.VISIBLE);
        } else {
            bannerImage.setVisibility(View.GONE);
        }
        bannerAdapter.setBanners(bannerList);
    }

    /**
     * 加载帖子<br>
     */
    private void loadPosts(String lastId) {
        // lastId is null for the first page and is the id of the last loaded post when paging.
        postFeedLoader
                .loadPostList(postListType == null ? null : postListType.getPostListTypeId(), lastId);
        // Only a first-page load turns the refresh spinner on; pull-up loads leave it as it is.
        if (pageNumber == 1) {
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * 按帖子列表类型请求数据（舌桥为"0"，其余为"1"）<br>
     */
    private void requestPostList() {
        postListLoader
                .loadBanners((PostListType.TALK.getPostListTypeId()
                        .equals(postListType.getPostListTypeId())) ? "0" : "1");
    }

    @Override
    public void onRefresh() {
        // Goes back to the first page before loading, so loadPosts shows the spinner; the banners
        // are requested again as well.
        pageNumber = 1;
        loadPosts(null);
        requestPostList();
    }

    @Override
    public void onLoadMore() {
        // There is nothing to page from while the list is empty. Otherwise the last post's id is
        // passed on, so with posts [a, b, c] the load asks for what follows c.
        if (posts.size() > 0) {
            pageNumber++;
            loadPosts(posts.get(posts.size() - 1).getPostId());
        }
    }

    @OnItemClick(R.id.common_refresh_lv)
    void jumpToPostDetail(AdapterView<?> adapterView, View view, int position, long id) {
        // One is subtracted whenever the list has a header, which matches the single banner header
        // added in initViews. For example, tapping the first post gives position 1 and index 0.
        int headerViewsCount = ((ListView) adapterView).getHeaderViewsCount();
        int finalPosition = position;
        if (headerViewsCount > 0) {
            finalPosition -= 1;
        }
        Intent intent = new Intent(activity, PostDetailActivity.class);
        intent.putExtra("post", posts.get(finalPosition));
        // Request code 12 is the one handled in onActivityResult.
        jumpToActivityForResult(intent, 12);
        StatisticAnalysisUtil.countKeyEvent2(activity,
                StatisticAnalysisUtil.circleDetail);
    }

    /*
     * 列表回到顶部<br>
     */
    @OnClick(R.id.social_page_fragment_top_btn)
    void topListView() {
        try {
            listView.smoothScrollToPosition(0);
            // A ScrollToTopRunnable is posted 500 ms after the smooth scroll starts. Exceptions
            // from either call are logged, and the click is counted in both cases.
            handler.postDelayed(new ScrollToTopRunnable(this), 500);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logWarn(getClass(), e.toString());
        }
        StatisticAnalysisUtil.countKeyEvent2(activity,
                StatisticAnalysisUtil.circleTop);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled here, but the super call runs for every result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 12:
                // 已经删除返回，帖子更新后返回
                boolean modified = data.getBooleanExtra("isPostModified", false);
                if (modified) {
                    reloadAndScrollTop();
                    break;
                }
                Post post = (Post) data.getSerializableExtra("post");
                updatePost(post);
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        // If a refresh is still marked as running when the fragment starts again, the spinner is
        // turned off and then on. Otherwise an empty list starts a new first-page load and shows
        // the loading view.
        if (refreshLayout.isRefreshing()) {
            // 重置刷新状态
            refreshLayout.setRefreshing(false);
            refreshLayout.setRefreshing(true);
        } else if (posts.size() <= 0) {
            pageNumber = 1;
            loadPosts(null);
            showLoadingView3();
        }
        super.onStart();
    }

    /**
     * 页面刷新<br>
     */
    @Override
    public void refreshPage() {
        // Reloads only the first page of posts; pageNumber and the banners are left unchanged.
        showLoadingView3();
        postFeedLoader.loadPostList(postListType == null ? null : postListType.getPostListTypeId(),
                null);
    }

    /**
     * 创建指定帖子列表类型的页面<br>
     */
    public static SocialPageFragment newInstance(PostListType publishTypeId) {
        // The type is stored in the arguments so that initViews can read it back, including after
        // the fragment is recreated.
        SocialPageFragment fragment = new SocialPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("postListType", publishTypeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setListener() {
        refreshLayout.setOnPullToRefreshListener(this);
        refreshLayout.setOnScrollUpOrDownListener(new SocialPageFabListener(this));
    }

    /**
     * 重新发布以及刷新后操作<br>
     */
    final void reloadAndScrollTop() {
        // onRefresh already goes back to page 1 and starts loading. The extra calls turn the
        // spinner on, re-enable paging with setHasNoMoreData(false) and simulate a tap on the top
        // button.
        onRefresh();
        refreshLayout.setRefreshing(true);
        refreshLayout.setHasNoMoreData(false);
        topButton.performClick();
    }
}
