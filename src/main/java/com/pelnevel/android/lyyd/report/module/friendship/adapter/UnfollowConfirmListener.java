/*
 * Confirm callback of the unfollow dialog: reads the adapter and user from the click listener that
 * opened it and starts the unfollow request along with loading.
 */
package com.pelnevel.android.lyyd.report.module.friendship.adapter;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;

class UnfollowConfirmListener implements CompletionListener {
    final UnfollowClickListener parentListener;

    UnfollowConfirmListener(UnfollowClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onCompleted() {
        parentListener.adapter.startUnfollow(parentListener.userInfo);
    }
}
