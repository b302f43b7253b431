package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;

/**
 * Closes the page without publishing once the user confirms leaving.
 */
class RefreshCallback implements CompletionListener {

    final PublishPostActivity activity;

    RefreshCallback(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.closePage();
    }
}
