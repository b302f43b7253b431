/*
 * A two-page screen for adding exams, with one AddExamListFragment per exam type shown in a
 * ViewPager under a tab strip inflated from a ViewStub. initViews builds the fragments, tabs and
 * pager. PageChangeListener moves the tab selection when the pager changes page, and setListener
 * passes tab selections to TabSelectListener. When a child screen returns with changed data, the
 * visible page reloads and the change is passed back to this activity's caller.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.widget.TypeTab.TypeTabLayout;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.examination.entity.AddExamListType;
import com.pelnevel.android.lyyd.report.module.myreading.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class AddExamListActivity extends BaseFragmentActivity {

    @Bind(R.id.common_ll_type_tab)                     ViewStub         viewStub;
    /**
     * Null until initViews inflates the stub; PageChangeListener checks for that.
     */
    private TypeTabLayout       typeTabLayout;
    @Bind(R.id.common_ll_v4vp) ViewPager        mPager;
    private ArrayList<Fragment> fragments;
    /**
     * Same order as fragments: index 0 is the term-end list and index 1 the level list.
     */
    private       String[] tabTitles = new String[]{"期末考试", "等级考试"};

    @Override
    protected int getLayoutId() {
        return R.layout.common_v4vp_ll;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navBarHelper) {
        navBarHelper.setCenterTitle2(getResources().getString(R.string.my_addexamination));
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        fragments = new ArrayList<>();
        AddExamListFragment termEndFragment = AddExamListFragment.newInstance(AddExamListType.TERMEND_EXAM_TYPE);
        AddExamListFragment levelFragment = AddExamListFragment.newInstance(AddExamListType.LEVEL_EXAM_TYPE);
        fragments.add(termEndFragment);
        fragments.add(levelFragment);

        // A ViewStub can be inflated only once; inflate replaces it in the layout and returns the
        // new view, cast here to TypeTabLayout.
        typeTabLayout = (TypeTabLayout) viewStub.inflate();
        typeTabLayout.setData(Arrays.asList(tabTitles));

        LinearLayout.LayoutParams vpLayoutparams = (LinearLayout.LayoutParams) mPager.getLayoutParams();
        // Adds a top margin to the pager, read as a pixel offset from common_margin_30px; the cast
        // requires the pager's parent to supply LinearLayout params.
        vpLayoutparams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.common_margin_30px), 0, 0);
        mPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments));
        mPager.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so that first selection does not reach
        // it.
        mPager.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public void setListener() {
        // Uses typeTabLayout, so it depends on initViews having inflated the stub first.
        typeTabLayout.setOnTypeSelectedListener(new TabSelectListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    // Only request 10001 with a true dataischange extra acts. For example, if the
                    // level page (position 1) is showing, fragments.get(1) reloads and RESULT_OK
                    // with dataischange=true is set for this activity's own caller; otherwise no
                    // result is set here.
                    if (data.getBooleanExtra("dataischange", false))
                        if (fragments.get(mPager.getCurrentItem()) != null && !fragments.get(mPager.getCurrentItem()).getActivity().isFinishing()) {
                            ((AddExamListFragment) fragments.get(mPager.getCurrentItem())).loadData();
                            Intent intent = new Intent();
                            intent.putExtra("dataischange", true);
                            setResult(RESULT_OK, intent);
                        }
                    break;
            }

        }
    }


    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (typeTabLayout != null) {
                typeTabLayout.setSelectedPosition(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
