/*
 * Handles result messages for the friendship adapter it holds: each code either redraws the list,
 * removes a user and redraws, opens the note-name dialog, or toasts a network or service error.
 * Whatever the code, loading ends after the switch.
 */
package com.pelnevel.android.lyyd.report.module.friendship.adapter;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.friendship.FriendshipUserListActivity;
import com.pelnevel.android.lyyd.report.module.friendship.dialog.EditNoteNameDialog;

class UserListHandler extends Handler {
    final FriendshipUserListAdapter adapter;

    UserListHandler(FriendshipUserListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 543773:
                if (adapter.userListType == FriendshipUserListActivity.UserListType.FOLLOWING) {
                    // Removal uses msg.obj's equals and happens only in the FOLLOWING list; other
                    // list types just redraw.
                    adapter.mDatas.remove(msg.obj);
                }
                adapter.notifyDataSetChanged();
                break;
            case 543774:
                ToastUtils.showMsgIfTopActivity(adapter.mContext, adapter.mContext.getString(R.string.network_or_service_error));
                break;
            case 1645949:
                adapter.notifyDataSetChanged();
                break;
            case 1645950:
                ToastUtils.showMsgIfTopActivity(adapter.mContext, adapter.mContext.getString(R.string.network_or_service_error));
                break;
            case 74561:
                // msg.obj is expected to be a UserInfo here; null skips the dialog and the redraw.
                final UserInfo userInfo = (UserInfo) msg.obj;
                if (userInfo != null) {
                    // Loading ends before the dialog opens; the call after the switch then repeats
                    // it.
                    adapter.stopLoading();
                    //修改备注名
                    new EditNoteNameDialog(adapter.mContext, userInfo.getNickname(), new NoteNameEditListener(this, userInfo)).show();
                    adapter.notifyDataSetChanged();
                }
                break;
            case 74562:
                ToastUtils.showMsgIfTopActivity(adapter.mContext, adapter.mContext.getString(R.string.network_or_service_error));
                break;
            default:
                break;
        }
        // Runs for every code, unknown ones included.
        adapter.stopLoading();
        super.handleMessage(msg);
    }
}
