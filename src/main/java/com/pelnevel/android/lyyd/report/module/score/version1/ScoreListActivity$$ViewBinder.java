/*
 * Binds ScoreListActivity's pinned-header expandable list field to its view through ButterKnife,
 * and clears the field again on unbind.
 */
package com.pelnevel.android.lyyd.report.module.score.version1;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.PinnedHeaderExpandableListView;

public class ScoreListActivity$$ViewBinder<T extends ScoreListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder,
            final T target,
            Object source) {
        // findRequiredView fails with the quoted field name when the source has no view with this
        // id. The view it finds is then cast to PinnedHeaderExpandableListView.
        target.mPinnedHeaderExpandlv = (PinnedHeaderExpandableListView) finder.castView((View) finder.findRequiredView(source,
                R.id.common_rl_pinned_header_expandlv,
                "field 'mPinnedHeaderExpandlv'"),
                R.id.common_rl_pinned_header_expandlv,
                "field 'mPinnedHeaderExpandlv'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the activity no longer holds the list view.
        target.mPinnedHeaderExpandlv = null;
    }
}
