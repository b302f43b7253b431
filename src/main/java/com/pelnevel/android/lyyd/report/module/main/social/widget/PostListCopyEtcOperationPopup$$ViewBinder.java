/*
 * Attaches click listeners for the copy and report options of the post operations popup. Both
 * views are looked up as required, so binding fails if either id is missing. unbind has nothing to
 * clear because no fields are assigned.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class PostListCopyEtcOperationPopup$$ViewBinder<T extends PostListCopyEtcOperationPopup> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.post_list_copy_etc_operation_tv_copy_btn, "method 'copyPostContentToClipboard'");
        view.setOnClickListener(
          new CopyContentClickListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.post_list_copy_etc_operation_tv_report_btn, "method 'jumpToReportActivty'");
        view.setOnClickListener(
          new JumpToReportClickListener(this, target)
        );
    }

    @Override public void unbind(T target) {
    }
}
