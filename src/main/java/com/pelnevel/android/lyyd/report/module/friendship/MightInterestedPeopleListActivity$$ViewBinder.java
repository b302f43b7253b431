/*
 * Binds MightInterestedPeopleListActivity's refresh layout and list view by id and attaches a
 * MightInterestedPeopleItemClickListener built with this binder and the activity. unbind sets both
 * fields back to null.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

public class MightInterestedPeopleListActivity$$ViewBinder<T extends com.pelnevel.android.lyyd.report.module.friendship.MightInterestedPeopleListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing view fails at bind time with the field description in the error, instead of as
        // a later null reference.
        view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.common_refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'mListView' and method 'jumpToUserDetailPage'");
        target.mListView = (ListView) finder.castView(view, R.id.common_refresh_lv, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new MightInterestedPeopleItemClickListener(this, target)
        );
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mListView = null;
    }
}
