/*
 * Relays the name entered in the note-name dialog to the adapter held by the UserListHandler,
 * which starts the rename request for the captured user and shows loading.
 */
package com.pelnevel.android.lyyd.report.module.friendship.adapter;

import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.friendship.dialog.OnNameEnteredListener;

class NoteNameEditListener implements OnNameEnteredListener {
    final UserListHandler handler;
    final UserInfo userInfo;

    NoteNameEditListener(UserListHandler handler, UserInfo userInfo) {
        this.handler = handler;
        this.userInfo = userInfo;
    }

    @Override
    public void onNameEntered(String newNoteName) {
        handler.adapter.startModifyNoteName(userInfo, newNoteName);
    }
}
