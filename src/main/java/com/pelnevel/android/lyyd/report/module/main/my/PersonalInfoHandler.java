/*
 * Handler, on the looper of the thread that constructs it, that applies the results of
 * PersonalInfoActivity's profile query, avatar upload and single-field update. Every handled
 * branch stops the pull-to-refresh spinner; success writes into activity.userInfo and the adapter,
 * and failure shows a toast. Because activity fields are read directly, tmpImagePath must hold the
 * uploaded file before an upload result arrives, and updatingColumn and pendingValue must describe
 * the change before an update result arrives.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.entity.LoginState;
import com.pelnevel.android.lyyd.report.module.common.user.StudentUserInfo;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 用途：个人信息页处理器
 */
class PersonalInfoHandler extends Handler {

    final PersonalInfoActivity activity;

    PersonalInfoHandler(PersonalInfoActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes not listed here change nothing and go straight to the base call.
        switch (msg.what) {
            //个人信息查询结果
            case 7765641: {
                // A null result keeps the old userInfo and list and only shows the no-data toast.
                if (msg.obj != null) {
                    activity.userInfo = (UserInfo) msg.obj;
                    activity.adapter.setUserInfo(activity.userInfo);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_data));
                }
                //刷新控件消失
                activity.mRefreshLayout.setRefreshing(false);

                break;
            }
            //头像上传结果
            case 7899: {
                //刷新控件消失
                activity.mRefreshLayout.setRefreshing(false);
                // An upload counts as successful only when obj is a non-null LoginState whose
                // isVisible() is true, so a null obj is treated as failure.
                LoginState loginState = (LoginState) msg.obj;
                if (loginState != null && loginState.isVisible()) {
                    //清理缓存
                    ImageHelper.clearMemoryCache();
                    //显示图片
                    DisplayImageOptions options = ImageHelper.buildOptions(1000, 0, 0, 0, false);
                    // The memory cache is cleared first, so the avatar view shows the freshly
                    // uploaded local file at tmpImagePath and not an older cached image.
                    ImageHelper.displayImage("file://" + activity.tmpImagePath, activity.avatarImageView, options, 2000);
                    //保存至本地文件
                    AppConfig2.currentUser.setAvatar(ImageHelper.buildImageUrl(loginState.getTitle()));
                    // The avatar URL is built from the LoginState title, saved for the current
                    // user in preferences, and copied to the page's userInfo.
                    UserPreferenceUtils.updateCurUserInfo2(activity.context, AppConfig2.currentUser);
                    activity.userInfo.setAvatar(ImageHelper.buildImageUrl(loginState.getTitle()));
                } else {
                    ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.update_error_please_try_again));
                }

                break;
            }
            //资料修改结果
            case 9728948: {
                //刷新控件消失
                activity.mRefreshLayout.setRefreshing(false);
                LoginState loginState = (LoginState) msg.obj;
                if (loginState != null && loginState.isVisible()) {
                    // Only a column_laqk update is mirrored locally, by storing pendingValue as
                    // the love state; a success for any other column changes nothing and shows no
                    // toast.
                    if ("column_laqk".equals(activity.updatingColumn)) {
                        //更新恋爱状态
                        ((StudentUserInfo) activity.userInfo).setLoveState(activity.pendingValue);
                        //刷新列表
                        activity.adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.update_error_please_try_again));
                }

                break;
            }
            //请求失败
            case 7900:
            case 7765642:
            case 9728949: {
                //刷新控件消失
                activity.mRefreshLayout.setRefreshing(false);
                // Codes 7900, 7765642 and 9728949 share this failure path and leave userInfo and
                // the list unchanged.
                ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));

                break;
            }
        }
        super.handleMessage(msg);
    }
}
