/*
 * Holds two post lists, TALK and MARKET, in a view pager with a tab indicator, and starts the
 * publishing of new posts. The publish button shows a ChoosePostTypeDialog, which is given this
 * fragment as its OnTypeSelectedListener. onTypeSelected opens PublishPostActivity with request
 * code 4645 and counts the chosen type. When that activity returns OK, a FUNNY post switches to
 * the market page and any other type to the talk page, and that page then reloads and scrolls to
 * the top. fragments and postListTypes share indexes: position 0 is TALK and position 1 is MARKET.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseSupportFragment;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.widget.ViewPagerIndicator.TabPageIndicator;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostListType;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostTypes;
import com.pelnevel.android.lyyd.report.module.main.social.widget.ChoosePostTypeDialog;
import com.pelnevel.android.lyyd.report.module.main.social.widget.OnTypeSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：社交Fragment <br>
 */
public class SocialPagerFragment extends BaseSupportFragment implements OnTypeSelectedListener {

    @Bind(R.id.social_pager_fragment_tab_indicator)
    TabPageIndicator mPagerIndicator;
    @Bind(R.id.social_pager_fragment_vp)
    ViewPager mViewPager;
    private ChoosePostTypeDialog publishTypeDialog;
    /**
     * Uses the same indexes as fragments; the adapter takes its page titles from here.
     */
    private List<PostListType> postListTypes = new ArrayList<PostListType>();
    private List<SocialPageFragment> fragments = new ArrayList<SocialPageFragment>();
    /**
     * The same instances as fragments at positions 0 and 1, kept so that onActivityResult can
     * reach each page directly.
     */
    private SocialPageFragment talkFragment, marketFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.social_pager_fragment;
    }

    @Override
    public String getPageName() {
        return "circle";
    }

    @Override
    public void initViews() {
        // 顺序初始化 0位和1位不可变更
        postListTypes.add(PostListType.TALK);// 舌桥
        postListTypes.add(PostListType.MARKET);// 市集
        // Reuses pages that the FragmentPagerAdapter restored after recreation, so these
        // references match the pages the pager shows; otherwise new pages are created.
        talkFragment = findOrCreatePage(0, postListTypes.get(0));
        marketFragment = findOrCreatePage(1, postListTypes.get(1));
        fragments.add(talkFragment);
        fragments.add(marketFragment);
        mViewPager.setAdapter(new SocialPagerAdapter(getChildFragmentManager()));
        mPagerIndicator.setViewPager(mViewPager);
        mPagerIndicator.setOnTabClickListener(new SocialPagerTabListener(this));
        // Also created again on demand in showPublishPostDialog if it is null.
        publishTypeDialog = new ChoosePostTypeDialog(activity, this);
    }

    /**
     * Returns the page the pager adapter restored for this position, or a new one.
     */
    private SocialPageFragment findOrCreatePage(int position, PostListType type) {
        // The tag follows FragmentPagerAdapter's naming of "android:switcher:" plus the pager id,
        // ":" and the position. This matches because getItemId is not overridden, so the item id
        // defaults to the position.
        Fragment restored = getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + mViewPager.getId() + ":" + position);
        if (restored instanceof SocialPageFragment) {
            return (SocialPageFragment) restored;
        }
        return SocialPageFragment.newInstance(type);
    }

    /**
     * Adapter for the viewpager <br>
     */
    private class SocialPagerAdapter extends FragmentPagerAdapter {

        public SocialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count and the titles both come from lists built in initViews, each of which has
            // two entries.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return postListTypes.get(position).getPostListTitle();
        }
    }

    @OnClick(R.id.social_pager_fragment_iv_publish_post_btn)
    void showPublishPostDialog() {
        // The click is ignored when the fragment's current activity is not the one stored in
        // activity, and the log message calls this an illegal click.
        if (getActivity() != activity) {
            LogUtils.logInfo(getClass(), "This is a navigation bar right button illegal click.");
            return;
        }
        // 发帖类型选择框
        if (publishTypeDialog == null) {
            publishTypeDialog = new ChoosePostTypeDialog(activity, this);
        }
        publishTypeDialog.show();
        StatisticAnalysisUtil.countKeyEvent2(activity,
                StatisticAnalysisUtil.circlePublish);
    }

    /**
     * 说明：选择类型后发布<br>
     */
    @Override
    public void onTypeSelected(String postType) {
        Intent intent = new Intent(activity, PublishPostActivity.class);
        intent.putExtra("publishPostType", postType);
        // 4645 is the request code handled in onActivityResult.
        jumpToActivityForResultFromRight(intent, 4645);
        // 各个类型帖子点击统计分析
        if (PostTypes.NEWS.equals(postType)) {
            StatisticAnalysisUtil.countKeyEvent2(activity,
                    StatisticAnalysisUtil.circleTypeNews);
        } else if (PostTypes.ASK.equals(postType)) {
            StatisticAnalysisUtil.countKeyEvent2(activity,
                    StatisticAnalysisUtil.circleTypeAsk);
        } else if (PostTypes.DATE.equals(postType)) {
            StatisticAnalysisUtil.countKeyEvent2(activity,
                    StatisticAnalysisUtil.circleTypeInvite);
        } else if (PostTypes.FUNNY.equals(postType)) {
            StatisticAnalysisUtil.countKeyEvent2(activity,
                    StatisticAnalysisUtil.circleTypeGossip);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 4645:
                // The returned postType picks the page: FUNNY goes to market and anything else
                // goes to talk.
                if (PostTypes.FUNNY.equals(data.getStringExtra("postType"))) {
                    // indexOf finds the page position from the stored reference, which here is 1.
                    mViewPager.setCurrentItem(fragments.indexOf(marketFragment), true);
                    marketFragment.reloadAndScrollTop();
                } else {
                    mViewPager.setCurrentItem(fragments.indexOf(talkFragment), true);
                    talkFragment.reloadAndScrollTop();
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setListener() {

    }
}
