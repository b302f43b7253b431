/*
 * Builds intents for two screens. UserDetailActivity is reached through three jumpToUserDetail
 * overloads that default isActivated to true and fromWhere to null. BrowsePhotosActivity is
 * started for a result. The user-detail jump uses ActivityJumper's right-slide when the context
 * offers it, and otherwise startActivity, adding NEW_TASK for contexts that are not activities.
 */
package com.pelnevel.android.lyyd.report.module.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.module.main.social.UserDetailActivity;

import java.util.ArrayList;

/**
 * 常用界面跳转：用户详情、浏览图片
 */
public class IntentNavigator {

    /**
     * 浏览图片后删除了图片时，返回给调用界面的请求码
     */
    private static final int REQUEST_CODE_BROWSE_PHOTOS = 18914;

    public static void jumpToUserDetail(Context context, String userId, String schoolId, String userType) {
        // Passes isActivated as true, so this overload always opens the detail page.
        jumpToUserDetail(context, userId, schoolId, userType, true, null);
    }

    public static void jumpToUserDetail(Context context, String userId, String schoolId, String userType, boolean isActivated) {
        jumpToUserDetail(context, userId, schoolId, userType, isActivated, null);
    }

    /**
     * 打开用户详情界面；用户未激活时只提示"没有该用户"
     *
     * @param fromWhere 来源页面，详情界面据此显示，可为 null
     */
    public static void jumpToUserDetail(Context context, String userId, String schoolId, String userType, boolean isActivated, String fromWhere) {
        // An inactive user never reaches the detail page; only the R.string.no_user text is shown.
        if (!isActivated) {
            ToastUtils.showMsgIfTopActivity(context, context.getString(R.string.no_user));
            return;
        }
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userType", userType);
        intent.putExtra("schoolId", schoolId);
        // The extra is left out, not stored as null, when no source page is given; its key is
        // lowercase "fromwhere", unlike the others.
        if (fromWhere != null) {
            intent.putExtra("fromwhere", fromWhere);
        }
        if (context instanceof ActivityJumper) {
            ((ActivityJumper) context).jumpToActivityFromRight(intent);
        } else {
            if (!(context instanceof Activity)) {
                // Starting an activity from a context that is not an activity, such as the
                // application, requires NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 从 position 张开始浏览图片；operation 为 DELETE 时删除后的图片列表以 REQUEST_CODE_BROWSE_PHOTOS 返回
     */
    public static void browsePhotos(Activity activity, ArrayList<String> photoUrls, int position, BrowsePhotosActivity.ExtraOperation operation) {
        Intent intent = new Intent(activity, BrowsePhotosActivity.class);
        intent.putStringArrayListExtra("photoUrlList", photoUrls);
        intent.putExtra("startPosition", position);
        intent.putExtra("extraOperation", operation);
        // The result comes back to the calling activity's onActivityResult with request code
        // 18914.
        activity.startActivityForResult(intent, REQUEST_CODE_BROWSE_PHOTOS);
    }
}
