/*
 * Applies background results to MyPageFragment's profile header: credits, post count, follow
 * counts and a newly uploaded avatar. Numeric results come as strings and are parsed here. A value
 * that is not a String or is not a number is logged and the old display is kept. The avatar case
 * shows the local image file at once and stores the server's image URL on the cached user.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.entity.LoginState;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.friendship.entity.Range;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

class MyPageHandler extends Handler {
  final MyPageFragment fragment;

  MyPageHandler(MyPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message message) {
    switch(message.what) {
      case 3123:
        try {
          // For example, "12" shows 12. A non-String obj throws ClassCastException, and null or
          // "abc" throws NumberFormatException; both are caught, so credits and its text stay
          // unchanged.
          fragment.credits = Integer.valueOf((String)message.obj);
          fragment.creditsView.setText(fragment.credits + "");
        } catch(ClassCastException e) {
          e.printStackTrace();
          LogUtils.logWarn(this.getClass(), e.toString());
        } catch(NumberFormatException e) {
          e.printStackTrace();
          LogUtils.logWarn(this.getClass(), e.toString());
        }
        break;
      case 7899:
        LoginState result = (LoginState)message.obj;
        // An absent or non-visible result counts as a failed upload and only shows a toast.
        if(result != null && result.isVisible()) {
          // The memory cache is cleared first so the view does not show a cached copy of the old
          // avatar.
          ImageHelper.clearMemoryCache();
          DisplayImageOptions options = ImageHelper.buildOptions(Integer.valueOf(1000), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), false);
          ImageHelper.displayImage("file://" + fragment.avatarPath, fragment.avatarView, options, 2000);
          // The stored avatar comes from the result title passed through buildImageUrl, not from
          // the local path.
          fragment.currentUser.setAvatar(ImageHelper.buildImageUrl(result.getTitle()));
          UserPreferenceUtils.updateCurUserInfo2(fragment.activity, fragment.currentUser);
        } else {
          ToastUtils.showMsgIfTopActivity(fragment.activity, fragment.activity.getString(R.string.update_error_please_try_again));
        }
        break;
      case 7900:
        ToastUtils.showMsgIfTopActivity(fragment.activity, fragment.activity.getString(R.string.network_or_service_error));
        break;
      case 41568:
        // The field is assigned even when null; the views are only updated for a non-null Range,
        // with min shown as following and max as followers.
        fragment.friendshipEntity = (Range)message.obj;
        if(fragment.friendshipEntity != null) {
          fragment.followingNumView.setText(fragment.friendshipEntity.getMin() + "");
          fragment.followerNumView.setText(fragment.friendshipEntity.getMax() + "");
        }
        break;
      case 49199:
        try {
          // Parsed the same way as the credits case: on a bad value the old myPostCount and text
          // remain.
          fragment.myPostCount = Integer.valueOf((String)message.obj);
          fragment.myPostsNumView.setText(fragment.myPostCount + "");
        } catch(ClassCastException e) {
          e.printStackTrace();
          LogUtils.logWarn(this.getClass(), e.toString());
        } catch(NumberFormatException e) {
          e.printStackTrace();
          LogUtils.logWarn(this.getClass(), e.toString());
        }
        break;
    }

    super.handleMessage(message);
  }
}
