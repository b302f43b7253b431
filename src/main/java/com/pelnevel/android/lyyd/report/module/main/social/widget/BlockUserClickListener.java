/*
 * Click handler for the block-user popup's single label: it runs the popup's listener, read at
 * click time, and then dismisses the popup.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.view.View;

/**
 * 当点击屏蔽用户时的事件监听器。<br>
 *
 */
class BlockUserClickListener implements View.OnClickListener{
    final BlockUserPopup popup;

    BlockUserClickListener(BlockUserPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        if(popup.listener != null) {
            popup.listener.onCompleted();
        }
        popup.dismiss();
    }
}
