/*
 * Completes a note-name change started by FriendshipRepository.modifyNoteName2. On success it
 * copies the new name into the held UserInfo, if there is one, and posts the name under code
 * 1645949. On failure it posts the server message under 1645950 and leaves the user unchanged.
 */
package com.pelnevel.android.lyyd.report.module.friendship.data;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;

import java.util.Map;

/**
 * 修改备注名的反馈。
 */
class ModifyNoteNameCallback implements MapCallback {
    final FriendshipRepository repository;
    final UserInfo user;
    final String noteName;

    ModifyNoteNameCallback(FriendshipRepository repository, UserInfo user, String noteName) {
        this.repository = repository;
        this.user = user;
        this.noteName = noteName;
    }

    @Override
    public void onFailure(String failureMessage) {
        repository.sendHandlerMessageWhat(
                repository.handler,
                1645950,
                failureMessage
        );
    }

    @Override
    public void onSuccess(Map<String, Object> data) {
        if (user != null) {
            user.setNoteName(noteName);
        }
        // This message carries the note-name string, not the UserInfo, unlike the follow and
        // unfollow callbacks.
        repository.sendHandlerMessageWhat(
                repository.handler,
                1645949,
                noteName
        );
    }
}
