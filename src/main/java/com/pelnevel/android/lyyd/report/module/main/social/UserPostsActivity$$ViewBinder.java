/*
 * ButterKnife view binder for UserPostsActivity: bind looks up the refresh layout and list view
 * and fails with the field name in its message if either id is missing, then wires item clicks to
 * jumpToPostDetail; unbind clears both fields.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

public class UserPostsActivity$$ViewBinder<T extends UserPostsActivity> implements ButterKnife.ViewBinder<T> {

    public UserPostsActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.common_refresh_layout, "field \'mRefreshLayout\'");
        target.mRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.common_refresh_layout, "field \'mRefreshLayout\'");
        // One view serves both the field and the item-click method, so after the cast it also gets
        // the UserPostsItemClickListener.
        view = (View) finder.findRequiredView(source, R.id.common_refresh_lv, "field \'mListView\' and method \'jumpToPostDetail\'");
        target.mListView = (ListView) finder.castView(view, R.id.common_refresh_lv, "field \'mListView\'");
        ((AdapterView) view).setOnItemClickListener(new UserPostsItemClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the two bound view fields are cleared.
        target.mRefreshLayout = null;
        target.mListView = null;
    }
}
