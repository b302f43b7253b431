/*
 * Turns profile-upload results for FillBaseUserInfoActivity into UI updates and the next upload
 * step, so the steps run in order. Message 9728950 sends the nickname through updateProfile. Its
 * success, 9728948, stores the nickname on the current user and then uploads the avatar. The
 * avatar result, 7899, stores the avatar URL and calls onUploadSuccess. Failure cases show an
 * upload error, and most also record a statistics event under their own error key.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.UrlUtil;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.entity.LoginState;
import com.pelnevel.android.lyyd.report.module.common.utils.FileUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class AvatarUploadHandler extends Handler {
    final FillBaseUserInfoActivity activity;

    AvatarUploadHandler(FillBaseUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 上传头像结果
            case 7899:
                // msg.obj is cast to LoginState, so it must be a LoginState or null. A null result
                // and a non-visible result both count as failure.
                LoginState avatarRet = (LoginState) msg.obj;
                if (avatarRet == null || !avatarRet.isVisible()) {
                    activity.showUploadError("上传头像失败");
                    activity.showSubmitTip();
                    StatisticAnalysisUtil.countKeyEvent2(activity.context,
                            StatisticAnalysisUtil.photoNicknameError2);
                    StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.photoNicknameError2);
                } else {
                    // The result's title is turned into a full URL by buildImageUrl. It is stored
                    // on the current user before onUploadSuccess runs, so the success handling
                    // sees the new avatar.
                    String avatar = ImageHelper.buildImageUrl(avatarRet.getTitle());
                    AppConfig2.currentUser.setAvatar(avatar);
                    activity.onUploadSuccess();
                }
                break;
            case 7900:
                activity.showUploadError(activity.getString(R.string.upload_error_please_try_again));
                activity.showSubmitTip();
                StatisticAnalysisUtil.countKeyEvent2(activity.context,
                        StatisticAnalysisUtil.photoNicknameError5);
                StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.photoNicknameError5);
                break;
            case 9728948:
                LoginState ret = (LoginState) msg.obj;
                if (ret != null && ret.isVisible()) {
                    // The nickname is saved locally only after the profile update reports success,
                    // and before the avatar upload starts.
                    AppConfig2.currentUser.setNickname(activity.nickname);
                    // A network URL is not uploaded directly. The bitmap is taken from the image
                    // cache, written to the temp image path, and avatarPath is pointed at that
                    // file.
                    if (UrlUtil.isNetworkUrl(activity.avatarPath)) {
                        Bitmap networkAvatar = ImageHelper.getCachedBitmap(activity.avatarPath);
                        if (networkAvatar != null) {
                            activity.avatarPath = FileUtil.getTmpImagePath();
                            FileUtil.saveBitmap(networkAvatar, FileUtil.getTmpImagePath());
                        } else {
                            // If the bitmap is not cached, there is no local file to upload.
                            activity.showUploadError("上传头像失败");
                            activity.showSubmitTip();
                            // Leaving the switch here skips updateAvatar, so no avatar upload
                            // starts and onUploadSuccess is never reached.
                            break;
                        }
                    }
                    // avatarPath arrives here either as set earlier, for example a drawable name
                    // from DefaultAvatarSpan, or as the temp path written above.
                    activity.uploadPresenter.updateAvatar(activity.avatarPath);
                } else {
                    activity.showUploadError("上传失败");
                    StatisticAnalysisUtil.countKeyEvent2(activity.context,
                            StatisticAnalysisUtil.photoNicknameError1);
                    StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.photoNicknameError1);
                }
                break;
            case 9728949:
                activity.showUploadError("上传失败，请重试");
                StatisticAnalysisUtil.countKeyEvent2(activity.context,
                        StatisticAnalysisUtil.photoNicknameError4);
                StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.photoNicknameError4);
                break;
            case 9728950:
                // User type "3" saves the nickname under column_zzjc. Every other type, including
                // null, uses column_nc, because "3".equals(null) is false.
                if ("3".equals(AppConfig2.currentUser.getUserType())) {
                    activity.uploadPresenter.updateProfile("column_zzjc", activity.nickname, ServiceType.LIANYI);
                } else {
                    activity.uploadPresenter.updateProfile("column_nc", activity.nickname, ServiceType.LIANYI);
                }
                break;
            case 9728951:
                activity.showUploadError("提交失败，请重试");
                StatisticAnalysisUtil.countKeyEvent2(activity.context,
                        StatisticAnalysisUtil.photoNicknameError3);
                StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.photoNicknameError3);
                break;
        }

        // Every message, including codes not listed above, is still passed on to the base Handler.
        super.handleMessage(msg);
    }
}
