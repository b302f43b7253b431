/*
 * Builds unsent HttpRequest objects for the friendship features, one method per operation, and
 * FriendshipRepository passes each result to its requester. Each method sets a URL from buildUrl,
 * using a service type and an action name. It then fills a parameter map that identifies the
 * current user from the static AppConfig2.currentUser. That field is read at the moment a request
 * is built. So it must be set before any method here is called, and a request built before a user
 * switch carries the old identity.
 */
package com.pelnevel.android.lyyd.report.module.friendship.data;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;

import java.util.HashMap;
import java.util.Map;

/**
 * 好友关系。
 */
class FriendshipApi extends ServiceUrlBuilder {
    /**
     * 关注中的人和关注我的人的数量摘要。
     */
    public HttpRequest getSummary() {
        // Only the current user's identity is sent: the LIANYI session key, the user ID, the
        // school ID under key xxdm, and the user type.
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI, "get-summary"));

        final Map<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        request.setParams(params);

        return request;
    }

    /**
     * 我关注的人。
     */
    public HttpRequest getFollowing(int pageNum) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI, "get-myFollows"));

        Map<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        // Paging values go out as strings, so pageNum + "" turns 3 into "3", and the page size is
        // fixed at "20". pageNum is not checked, so zero or negative values reach the server
        // unchanged.
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "20");
        request.setParams(params);

        return request;
    }

    /**
     * 标签集合。
     */
    public HttpRequest getTags(String userId) {
        HttpRequest request = new HttpRequest();
        // Unlike the other requests, this one targets the SCHOOL service. It authenticates with
        // the school session key under c_session_key and sends no xxdm value.
        request.setUrl(buildUrl(ServiceType.SCHOOL, "simple-tags"));

        final Map<String, Object> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userType", AppConfig2.currentUser.getUserType());
        params.put("userID", AppConfig2.currentUser.getUserId());
        // Here the paging values are Integer objects rather than strings, and a single page of up
        // to 10000 tags is requested for targetUserID.
        params.put("pageNum", 1);
        params.put("pageSize", 10000);
        params.put("targetUserID", userId);
        request.setParams(params);

        return request;
    }

    /**
     * 添加好友。
     */
    public HttpRequest addFriend(String targetUserId,
                                 String targetSchoolId,
                                 String targetUserType) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI, "add-friend"));

        Map<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        // The target user is identified by three fields: ID, school ID and user type. On add, the
        // note-name key bzm is always sent as an empty string.
        params.put("targetUserID", targetUserId);
        params.put("targetXxdm", targetSchoolId);
        params.put("targetUserType", targetUserType);
        params.put("bzm", "");
        request.setParams(params);

        return request;
    }

    /**
     * 创建备注名。
     */
    public HttpRequest addNoteName(String targetUserId,
                                   String targetSchoolId,
                                   String targetUserType,
                                   String noteName) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI, "add-bzm"));

        Map<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        params.put("targetUserID", targetUserId);
        params.put("targetXxdm", targetSchoolId);
        params.put("targetUserType", targetUserType);
        // Sends the same target fields as addFriend, with the caller's note name under bzm. A null
        // noteName is put into the map unchanged.
        params.put("bzm", noteName);
        request.setParams(params);

        return request;
    }

    /**
     * 关注我的人。
     */
    public HttpRequest getFollowers(int pageNum) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI, "get-myFollowers"));

        Map<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        // Paging works as in getFollowing: pageNum is sent as a string and the page size is fixed
        // at "20".
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "20");
        request.setParams(params);

        return request;
    }

    /**
     * 删除好友。
     */
    public HttpRequest deleteFriend(String targetUserId,
                                    String targetSchoolId,
                                    String targetUserType) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI, "delete-friend"));

        final Map<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        // Sends the same parameters as addFriend, except that no bzm key is included.
        params.put("targetUserID", targetUserId);
        params.put("targetXxdm", targetSchoolId);
        params.put("targetUserType", targetUserType);
        request.setParams(params);

        return request;
    }

    /**
     * 两个用户的关注状态。
     */
    public HttpRequest getRelationship(String targetUserId,
                                       String targetSchoolId,
                                       String targetUserType) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI, "get-relationship"));

        Map<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        // Sends the same target fields as deleteFriend. The reply is decoded by
        // RelationshipCallback through FriendshipRepository.parseFriendshipStatus.
        params.put("targetUserID", targetUserId);
        params.put("targetXxdm", targetSchoolId);
        params.put("targetUserType", targetUserType);
        request.setParams(params);

        return request;
    }

    /**
     * These three overrides supply fixed module, sub-module and API names to the ServiceUrlBuilder
     * base. They are the same for every request built in this class.
     */
    @Override
    public String getModuleName() {
        return "mobileapi";
    }

    @Override
    public String getSubModuleName() {
        return "service";
    }

    @Override
    public String getApiName() {
        return "friendshipService";
    }
}
