/*
 * Consumes every group tap on the consumption list, so the list's built-in expand or collapse on
 * click never runs; MessageHandler expands all groups instead.
 */
package com.pelnevel.android.lyyd.report.module.oneCard;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {

    final OneCardListActivity activity;

    GroupClickBlocker(OneCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

}
