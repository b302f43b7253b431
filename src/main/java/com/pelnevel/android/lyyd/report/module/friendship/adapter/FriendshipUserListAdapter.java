/*
 * List adapter for a following or follower user list: convert binds avatar, teacher badge, sex,
 * display name, department and a status button whose listener depends on the friendship status and
 * the list type. Those listeners call back into the package-private start methods, which hand the
 * request to the repository and then start the loading callback. The repository is given a
 * UserListHandler bound to this adapter; that handler updates mDatas, redraws the list and ends
 * loading through stopLoading.
 */
package com.pelnevel.android.lyyd.report.module.friendship.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.common.callback.ProgressCallback;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.friendship.FriendshipUserListActivity;
import com.pelnevel.android.lyyd.report.module.friendship.data.FriendshipRepository;

import java.util.List;

public class FriendshipUserListAdapter extends CommonAdapter<UserInfo> {

    /**
     * Package-private so the click listeners can count statistics events against it.
     */
    Context context;
    private FriendshipRepository friendshipDaoImpl;
    /**
     * Defaults to FOLLOWING, but the constructor overwrites it; convert, UnfollowClickListener and
     * UserListHandler all branch on it.
     */
    FriendshipUserListActivity.UserListType userListType = FriendshipUserListActivity.UserListType.FOLLOWING;
    /**
     * May be null; every use checks for null, so no loading state is shown then.
     */
    private ProgressCallback mOnLoadingCallback;
    Handler handler;

    /**
     * 初始化
     * @param context
     * @param mDatas 数据集
     * @param itemLayoutId 每一行条目UI
     * @param userListType 哪类列表类型
     * @param onLoadingCallback 加载中页面回调
     */
    public FriendshipUserListAdapter(Context context, List<UserInfo> mDatas, int itemLayoutId,
                                     FriendshipUserListActivity.UserListType userListType, ProgressCallback onLoadingCallback) {
        super(context, mDatas, itemLayoutId);
        // Created before the repository, which receives it at construction.
        this.handler = new UserListHandler(this);
        this.context = context;
        this.userListType = userListType;
        this.mOnLoadingCallback = onLoadingCallback;
        friendshipDaoImpl = new FriendshipRepository(context, handler);
    }

    @Override
    public void convert(ViewHolder holder, UserInfo userInfo) {
        //用户头像
        ImageHelper.displayImage(userInfo.getAvatar(), (ImageView) holder.findViewById(R.id.friendship_user_item_iv_avatar), ImageHelper.createUserOptions(userInfo, true));
        //用户类型图标
        if ("2".equals(userInfo.getUserType())) {
            holder.findViewById(R.id.friendship_user_item_iv_teacher_icon).setVisibility(View.VISIBLE);
        } else {
            holder.findViewById(R.id.friendship_user_item_iv_teacher_icon).setVisibility(View.GONE);
        }
        //性别
        if (userInfo.isMale()) {
            holder.setImageResource(R.id.friendship_user_item_iv_sex, R.drawable.boy);
        } else {
            holder.setImageResource(R.id.friendship_user_item_iv_sex, R.drawable.girl);
        }
        //姓名
        ((TextView) holder.findViewById(R.id.friendship_user_item_tv_note_name)).setText(TextUtils.isEmpty(userInfo.getNoteName()) ? userInfo.getNickname() : userInfo.getNoteName());
        //所在学院/工作部门
        ((TextView) holder.findViewById(R.id.friendship_user_item_tv_department)).setText(userInfo.getDepartment());
        //关注状态
        ImageView ivStatus = (ImageView) holder.findViewById(R.id.friendship_user_item_iv_friendship_status);
        // Mutual following is checked first, so such a user gets the unfollow button in either
        // list type.
        if (userInfo.getFriendshipStatus() == UserInfo.FriendshipStatus.BOTH_FOLLOWING) {
            //互相关注按钮
            ivStatus.setImageResource(R.drawable.xianghuguanzhu);
            //点击取消关注
            ivStatus.setOnClickListener(new UnfollowClickListener(this, userInfo));
        } else if (userListType == FriendshipUserListActivity.UserListType.FOLLOWING) {
            //我的关注列表
            ivStatus.setImageResource(-1);
            // Rows are reused, so a listener left from an earlier user must be cleared here.
            ivStatus.setOnClickListener(null);
        } else {
            //点击关注
            ivStatus.setImageResource(R.drawable.add_jgz);
            // The statistic is counted by the listener, each time the button is tapped.
            ivStatus.setOnClickListener(new FollowClickListener(this, userInfo));
        }
    }

    /**
     * Starts the request, then the loading state; loading ends when UserListHandler calls
     * stopLoading after handling a message.
     */
    final void startUnfollow(UserInfo userInfo) {
        //联网取消关注该用户
        friendshipDaoImpl.unfollow2(userInfo);
        if (mOnLoadingCallback != null) {
            mOnLoadingCallback.onStart();
        }
    }

    /**
     * Called from NoteNameEditListener once a name is entered in the edit dialog.
     */
    final void startModifyNoteName(UserInfo userInfo, String newNoteName) {
        friendshipDaoImpl.modifyNoteName2(userInfo, newNoteName);
        if (mOnLoadingCallback != null) {
            mOnLoadingCallback.onStart();
        }
    }

    final void startFollow(UserInfo userInfo) {
        friendshipDaoImpl.follow2(userInfo);
        if (mOnLoadingCallback != null) {
            mOnLoadingCallback.onStart();
        }
    }

    /**
     * Called at the end of every UserListHandler message, and earlier in the note-name case before
     * the dialog opens.
     */
    final void stopLoading() {
        if (mOnLoadingCallback != null) {
            mOnLoadingCallback.onFinish();
        }
    }

}
