/*
 * Connects the course detail screen's layout to the activity's fields and click handlers: bind
 * looks up four views in a fixed order, casts them to the field types, and attaches an item-click
 * listener to the list and a click listener to the bottom button. Both listeners receive the
 * binder and the target activity. unbind clears the same four fields so that the activity no
 * longer references those views.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.common_refresh_layout, "field 'mRefreshLayout'");
        // ButterKnife's findRequiredView throws when the id is absent, so a layout without any of
        // these ids fails here rather than leaving a null field; the description strings only
        // appear in that error message.
        view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'mListView' and method 'onListViewItemClick'");
        target.mListView = (ListView) finder.castView(view, R.id.common_refresh_lv, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new CourseDetailItemClickListener(this, target));
        view = finder.findRequiredView(source, R.id.timetable_detail_ll_bottom_btn, "field 'mBottomBtn' and method 'onBottomBtnClick'");
        target.mBottomBtn = view;
        view.setOnClickListener(new CourseDetailBottomClickListener(this, target));
        view = finder.findRequiredView(source, R.id.timetable_course_detail_tv_bottom_btn_tips, "field 'mBottomBtnTipsTV'");
        target.mBottomBtnTipsTV = (TextView) finder.castView(view, R.id.timetable_course_detail_tv_bottom_btn_tips, "field 'mBottomBtnTipsTV'");
    }

    /**
     * Only the four bound fields are cleared here; the header views and listeners that the
     * activity creates itself are left alone.
     */
    @Override public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mListView = null;
        target.mBottomBtn = null;
        target.mBottomBtnTipsTV = null;
    }
}
