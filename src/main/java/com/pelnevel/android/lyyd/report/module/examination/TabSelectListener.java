/*
 * Moves the activity's pager to the page at the selected tab's position, ignoring the title, so
 * tab order must match page order.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import com.pelnevel.android.lyyd.report.framework.widget.TypeTab.TypeTabLayout;

class TabSelectListener implements TypeTabLayout.TypeTabSelectedListener {

    final AddExamListActivity activity;

    TabSelectListener(AddExamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeSelected(String title, int position) {
        activity.mPager.setCurrentItem(position);
    }

}
