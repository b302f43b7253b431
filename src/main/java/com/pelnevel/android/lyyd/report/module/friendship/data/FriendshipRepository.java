/*
 * Entry point for friendship operations. Each public method builds a request with FriendshipApi
 * and sends it through the inherited requestMap, requestList or requestMessage, paired with a
 * callback. That callback reports back by posting messages to the Handler given to the
 * constructor. No method returns a result; callers read results from that handler by message code.
 * Callbacks that hold a UserInfo update it in place, so the caller's own object changes when a
 * follow, unfollow, note-name or relationship reply succeeds.
 */
package com.pelnevel.android.lyyd.report.module.friendship.data;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;

/**
 * 好友仓库。
 */
public class FriendshipRepository extends HttpRequester {
    /**
     * Builds every request. The current user's identity is read each time a request is built, not
     * when the repository is created.
     */
    FriendshipApi api = new FriendshipApi ();

    public FriendshipRepository(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * 转换好友关系状态代码。
     */
    UserInfo.FriendshipStatus parseFriendshipStatus(String code) {
        //	关注的状态 -1：未关注状态；1：关注对方；2：对方关注自己；3：互相关注
        int codeInt = -1;
        // A null or unparseable code keeps the -1 default, so it maps to BOTH_NOT_FOLLOW just like
        // an explicit -1. For example, "3" gives BOTH_FOLLOWING and "x" gives BOTH_NOT_FOLLOW.
        try {
            codeInt = Integer.valueOf(code);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            LogUtils.logWarn(this.getClass(), e.toString());
        }
        UserInfo.FriendshipStatus status;
        switch (codeInt) {
            case -1: // 任何人都没有关注对方。
                status = UserInfo.FriendshipStatus.BOTH_NOT_FOLLOW;
                break;
            case 1: // 我关注了对方。
                status = UserInfo.FriendshipStatus.FOLLOWING;
                break;
            case 2: // 对方关注了我。
                status = UserInfo.FriendshipStatus.FOLLOWED;
                break;
            case 3: // 双方互相关注。
                status = UserInfo.FriendshipStatus.BOTH_FOLLOWING;
                break;
            default: // 任何人都没有关注对方。
                status = UserInfo.FriendshipStatus.BOTH_NOT_FOLLOW;
        }
        return status;
    }

    /** 请求好友关系数量摘要。 **/
    public void loadSummary() {
        this.requestMap(api.getSummary(), new FriendshipCountCallback(this));
    }

    /** 加载我关注的人的列表。 **/
    public void loadFollowing(int pageNum) {
        this.requestList(api.getFollowing(pageNum), new FollowingListCallback(this));
    }

    /** 关注用户。 **/
    public void follow2(UserInfo user) {
        // A null user is only logged: no request is sent, so no message reaches the handler
        // either.
        if (user != null) {
            this.requestMap(api.addFriend(user.getUserId(), user.getSchoolId(), user.getUserType()), new FollowCallback(this, user));
        } else {
            LogUtils.logWarn(this.getClass(), "method follow()：user = null.");
        }
    }

    /** 修改备注名。 **/
    public void modifyNoteName2(UserInfo user, String newNoteName) {
        // The same UserInfo goes to the callback, which writes newNoteName into it only after the
        // server accepts the change.
        if (user != null) {
            this.requestMap(
                    api.addNoteName(user.getUserId(), user.getSchoolId(), user.getUserType(), newNoteName),
                    new ModifyNoteNameCallback(this, user, newNoteName)
            );
        } else {
            LogUtils.logWarn(this.getClass(), "method modifyNoteName()：user = null.");
        }
    }

    /** 获得好友标签集合。 **/
    public void loadTags(String userId) {
        this.requestMessage(api.getTags(userId), new TagsCallback(this));
    }

    /**
     * 按用户标识请求与该用户的关注关系。
     */
    public void loadRelationship(String userId, String schoolId, String userType) {
        // Wraps the three identifiers in a fresh UserInfo so the overload below can be reused. The
        // resulting status is written into this new object and reaches the caller only through the
        // handler message.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(userId);
        userInfo.setSchoolId(schoolId);
        userInfo.setUserType(userType);
        loadRelationship(userInfo);
    }

    /**
     * 加载关注我的人的列表。
     */
    public void loadFollowers(int pageNum) {
        this.requestList(api.getFollowers(pageNum), new FollowersListCallback(this));
    }

    /**
     * 取消关注用户。
     */
    public void unfollow2(UserInfo user) {
        if (user != null) {
            this.requestMap(api.deleteFriend(user.getUserId(), user.getSchoolId(), user.getUserType()), new UnfollowCallback(this, user));
        } else {
            LogUtils.logWarn(this.getClass(), "method unfollow()：user = null.");
        }
    }

    /**
     * 请求两名用户的关注关系。
     */
    public void loadRelationship(UserInfo anotherUser) {
        // Unlike follow2 and unfollow2, this method drops a null user without any log or message.
        if (anotherUser != null) {
            this.requestMap(
                    api.getRelationship(anotherUser.getUserId(), anotherUser.getSchoolId(), anotherUser.getUserType()),
                    new RelationshipCallback(this, anotherUser)
            );
        }
    }
}
