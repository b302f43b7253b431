/*
 * Shows a view pager beneath a tab bar and shows a toast for the tab the user picks. initViews
 * inflates the tab layout from a ViewStub and fills it with two fixed labels. setListener then
 * attaches a TypeSelectListener to that layout.
 */
package com.pelnevel.android.lyyd.report.demo;

import android.view.ViewStub;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.widget.JazzyViewpager.JazzyViewPager;
import com.pelnevel.android.lyyd.report.framework.widget.TypeTab.TypeTabLayout;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;

import java.util.ArrayList;
import java.util.List;

public class SecondActivity extends BaseFragmentActivity{

    @Bind(R.id.common_rl_vp)
    JazzyViewPager mVP;

    /**
     * ButterKnife does not bind this field; it stays null until initViews inflates the stub.
     */
    TypeTabLayout tabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.common_vp_rl;
    }

    @Override
    public void setListener() {
        // Dereferences tabLayout, so initViews must have run before this.
        tabLayout.setOnTypeSelectedListener(new TypeSelectListener(this));

    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initViews() {
        // inflate replaces the ViewStub with its layout, and the root it returns is cast to
        // TypeTabLayout.
        tabLayout = (TypeTabLayout) ((ViewStub) findViewById(R.id.common_rl_type_tab)).inflate();

        List<String> listData = new ArrayList<>();
        listData.add("分类1");
        listData.add("分类2");
        tabLayout.setData(listData);
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void initNavigationBar(NavigationBarHelper helper) {
        helper.setCenterTitle2("AbcActivity");
        helper.setRightTitle("右边副标题");
        helper.setRightButtonImage(R.drawable.nav_plus_btn);
    }

}
