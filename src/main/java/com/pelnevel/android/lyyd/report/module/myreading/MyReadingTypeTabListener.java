/*
 * Moves MyReadingListActivity's pager to the tab's position when a tab is chosen. typeName is not
 * used, so tab order must match the pager's fragment order.
 */
package com.pelnevel.android.lyyd.report.module.myreading;

import com.pelnevel.android.lyyd.report.framework.widget.TypeTab.TypeTabLayout;

/**
 * @ClassName: MyReadingTypeTabListener
 * @description: 我的借阅—类型列表选项卡监听
 */
class MyReadingTypeTabListener implements TypeTabLayout.TypeTabSelectedListener {
    final MyReadingListActivity activity;

    MyReadingTypeTabListener(MyReadingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeSelected(String typeName, int position) {
        activity.mPager.setCurrentItem(position);
    }
}
