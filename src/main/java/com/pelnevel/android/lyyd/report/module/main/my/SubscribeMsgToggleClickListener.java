/*
 * Click listener bound to one subscription row that asks the activity, reached through the
 * adapter, to set the row's type to the opposite of its current checked value.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;

class SubscribeMsgToggleClickListener implements View.OnClickListener{

    final SubscribeMsgActivity.SubscribeMsgAdapter holder;
    final SubscribeMsgActivity.SubscribeItem item;

    SubscribeMsgToggleClickListener(SubscribeMsgActivity.SubscribeMsgAdapter holder, SubscribeMsgActivity.SubscribeItem item){
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        //切换订阅状态
        holder.activity.updateSubscription(item.type, !item.checked);
    }
}
