package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;

/**
 * Calls the activity's refresh once the awaited task completes.
 */
class RefreshCallback implements CompletionListener {

    final PublishPostActivity activity;

    RefreshCallback(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.refresh();
    }
}
