/*
 * Callback for a type picked from the post's more-operations menu; it sends the chosen type for
 * the activity's current post to the server through a PostPresenter while a loading dialog shows.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.module.main.social.api.PostPresenter;
import com.pelnevel.android.lyyd.report.module.main.social.widget.OnTypeSelectedListener;

class FilterKeywordListener implements OnTypeSelectedListener {

    final PostMoreOperationListener owner;

    FilterKeywordListener(PostMoreOperationListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTypeSelected(String type) { // 过滤关键字
        // With no post loaded the selection is ignored and no dialog appears.
        if (owner.activity.post != null) {
            LoadingDialogUtil.showLoadingDialog(owner.activity.context);
            // The presenter is created on first use and stored on the activity, so later
            // selections reuse it and its replies reach the activity's handler.
            if (owner.activity.socialHelper == null) {
                owner.activity.socialHelper = new PostPresenter(owner.activity.context, owner.activity.handler);
            }
            owner.activity.socialHelper.updateType(owner.activity.post, type);
        }
    }
}
