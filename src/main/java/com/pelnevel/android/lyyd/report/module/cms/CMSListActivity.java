/*
 * Shows a CMS app's articles split into categories behind a tab indicator. initViews reads the app
 * from the intent, shows the loading view and asks ArticlePresenter for the article types, whose
 * result goes to the handler created with this activity. The inner pager adapter serves pages from
 * the categories and fragments lists that are filled in from outside.
 */
package com.pelnevel.android.lyyd.report.module.cms;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.widget.ViewPagerIndicator.TabPageIndicator;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSAppInfo;
import com.pelnevel.android.lyyd.report.module.cms.fragment.CMSListFragment;
import com.pelnevel.android.lyyd.report.module.cms.loader.ArticlePresenter;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.CMSApp;

import java.util.List;

public class CMSListActivity extends BaseFragmentActivity {
    @Bind(R.id.common_ll_tab_indicator)
    TabPageIndicator mPagerIndicator;
    @Bind(R.id.common_ll_v4vp)
    ViewPager mViewPager;

    /**
     * getCount uses the size of categories while getItem indexes fragments, so both lists need one
     * entry per page, in the same order, before the adapter is used.
     */
    List<CMSAppInfo> categories;
    private ArticlePresenter dataManager;
    List<CMSListFragment> fragments;
    Handler handler = new CMSListHandler(this);

    private CMSApp app;

    @Override
    protected int getLayoutId() {
        return R.layout.common_v4vp_with_tabindicator_ll;
    }

    @Override
    public void retry() {
        showLoadingView();
        // Repeats the initial request; app must have been set by initViews.
        dataManager.loadArticleTypes(app.getOwner(), app.getTypeId());
    }

    public CMSApp getApp() {
        return app;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        // For example, school id 12 and app id 7 give "cms_list_12_7"; a null app leaves the
        // suffix empty.
        return "cms_list_" + AppConfig2.currentUser.getSchoolId() + "_" + (app == null ? "" : app.getAppId());
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        // Falls back to the generic app title when there is no app or it has no name.
        navigationBarHelper.setCenterTitle2(app == null || TextUtils.isEmpty(app.getAppName()) ? getString(R.string.cms_app) : app.getAppName());
    }

    @Override
    public void initViews() {
        // The "appInfo" extra is required, since app is dereferenced below without a check.
        app = (CMSApp) getIntent().getSerializableExtra("appInfo");

        mPagerIndicator.setBackgroundColor(getResources().getColor(R.color.ybg_white));

        // The loading view stays up until the handler reports a result.
        showLoadingView();
        dataManager = new ArticlePresenter(context, handler);
        dataManager.loadArticleTypes(app.getOwner(), app.getTypeId());
    }

    @Override
    public void setListener() {
    }

    /**
     * FragmentPagerAdapter keeps fragments it has created, so getItem is asked for a position only
     * when no fragment exists for it yet.
     */
    class CMSListPagerAdapter extends FragmentPagerAdapter {
        public CMSListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return categories.get(i).getIcon();
        }
    }

}
