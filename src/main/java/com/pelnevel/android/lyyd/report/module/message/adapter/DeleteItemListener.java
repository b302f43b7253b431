/*
 * Click handler for a row's holder view in SlideAdapter. It logs a delete event, then either
 * deletes the module's stored messages or marks the module read and hides it through a user
 * preference. Finally it drops the row from the adapter's list and refreshes the list.
 */
package com.pelnevel.android.lyyd.report.module.message.adapter;

import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;

class DeleteItemListener implements View.OnClickListener {
    final SlideAdapter adapter;
    final int position;

    DeleteItemListener(SlideAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        StatisticAnalysisUtil.countKeyEvent2(adapter.context, StatisticAnalysisUtil.messageListDeleteMessage);

        String moduleType = adapter.mMessageItems.get(position).moduleType;
        // Only a non-empty moduleType containing an underscore takes the delete path; a null or
        // empty type falls to the else branch.
        if (!TextUtils.isEmpty(moduleType) && moduleType.contains("_")) {
            //删除消息模块消息
            adapter.updateMsgDaoImpl.deleteModuleMessages(moduleType);
        } else {
            //清空消息
            adapter.updateMsgDaoImpl.markReadByModule(moduleType, false);
            UserPreferenceUtils.updateIsShowMsgModuleTypeMsg2(adapter.context, moduleType, false);
        }

        // The position was captured when the row was bound, and notifyDataSetChanged rebinds the
        // rows so each new listener gets the shifted index.
        adapter.mMessageItems.remove(position);
        adapter.notifyDataSetChanged();
    }
}
