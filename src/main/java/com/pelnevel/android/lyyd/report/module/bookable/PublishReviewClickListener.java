/*
 * Sends taps on the publish-review control to BookDetailActivity.publishBookReview through
 * ButterKnife's debouncing listener, which drops clicks that come too quickly after one it has
 * just handled.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishReviewClickListener extends DebouncingOnClickListener {

    final BookDetailActivity$$ViewBinder binder;

    final BookDetailActivity activity;

    PublishReviewClickListener(BookDetailActivity$$ViewBinder binder, BookDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.publishBookReview();
    }
}
