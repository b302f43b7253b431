/*
 * Hosts the two reading lists, current borrowing and returned history, as pages of a ViewPager
 * under a tab bar. initViews reads the title, builds the two fragments, inflates the tab bar from
 * a ViewStub and attaches the pager adapter. setListener then wires the tab bar, which initViews
 * creates, so it needs initViews to have run first. Pager and tabs follow each other: choosing a
 * tab moves the pager, and a page change moves the tab highlight.
 */
package com.pelnevel.android.lyyd.report.module.myreading;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ViewStub;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.widget.TypeTab.TypeTabLayout;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.myreading.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class MyReadingListActivity extends BaseFragmentActivity {
    @Bind(R.id.common_ll_type_tab)
    ViewStub viewStub;
    @Bind(R.id.common_ll_v4vp)
    ViewPager mPager;


    private ArrayList<Fragment> fragments;
    /**
     * Same order as fragments: index 0 is the borrowing list, index 1 the history list.
     */
    private String[] tabTitles = {"当前借阅", "历史借阅"};
    private TypeTabLayout typeTabLayout;

    private String title;

    AppInfo appInfo;

    public MyReadingListActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_v4vp_ll;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        return "book";
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navBar) {
        // Shows title as stored by initViews; it is null until initViews has run.
        navBar.setCenterTitle2(title);
    }

    @Override
    public void initViews() {
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        // An AppInfo extra with a non-empty name supplies the title; a missing extra or an empty
        // name falls back to the my_reading string.
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getAppName())) {
            title = appInfo.getAppName();
        } else {
            title = getString(R.string.my_reading);
        }

        fragments = new ArrayList<Fragment>();
        MyReadingBorrowingFragment borrowingFragment = new MyReadingBorrowingFragment();
        MyReadingHistoryFragment historyFragment= new MyReadingHistoryFragment();
        fragments.add(borrowingFragment);
        fragments.add(historyFragment);

        // A ViewStub can be inflated only once and is replaced in the layout, so the returned tab
        // bar is kept in a field.
        typeTabLayout= (TypeTabLayout) viewStub.inflate();
        typeTabLayout.setData(Arrays.asList(tabTitles));

        mPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments));
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(new MyReadingPageChangeListener());
    }

    @Override
    public void setListener() {
        typeTabLayout.setOnTypeSelectedListener(new MyReadingTypeTabListener(this));
    }

    public class MyReadingPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            if (typeTabLayout != null) {
                typeTabLayout.setSelectedPosition(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
