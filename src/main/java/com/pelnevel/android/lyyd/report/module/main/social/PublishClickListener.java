/*
 * Click handler that starts publishing the post through the activity's publish method.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

class PublishClickListener implements View.OnClickListener {

    final PublishPostActivity activity;

    PublishClickListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.publish();
    }
}
