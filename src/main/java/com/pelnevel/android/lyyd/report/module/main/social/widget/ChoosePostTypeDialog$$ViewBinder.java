/*
 * Wires the post-type dialog's four option views to click listeners that call the matching dialog
 * methods. Each view is looked up as required, so binding fails if the layout lacks any of these
 * ids, and the error carries the quoted method name.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class ChoosePostTypeDialog$$ViewBinder<T extends ChoosePostTypeDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.choose_post_type_tv_ask, "method 'publishAskPost'");
        view.setOnClickListener(
          new PublishAskClickListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.choose_post_type_tv_news, "method 'publishNewsPost'");
        view.setOnClickListener(
          new PublishNewsClickListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.choose_post_type_tv_date, "method 'publishDatePost'");
        view.setOnClickListener(
          new PublishDatePostListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.choose_post_type_tv_funny, "method 'publishFunnyPost'");
        view.setOnClickListener(
          new PublishFunnyPostListener(this, target)
        );
    }

    /**
     * bind assigns no view fields, so there is nothing to release here.
     */
    @Override public void unbind(T target) {
    }
}
