/*
 * Fetches friend recommendations and friend searches over HTTP. Each call builds its request with
 * the shared FriendshipRequestBuilder and hands it to requestList along with a callback. The
 * callback turns the result rows into UserInfo lists and posts them to the handler given at
 * construction.
 */
package com.pelnevel.android.lyyd.report.module.friendship.data;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;

public class FriendshipDataSource extends HttpRequester {

    FriendshipRequestBuilder requestBuilder = new FriendshipRequestBuilder();

    public FriendshipDataSource(Context context, Handler handler) {
        super(context, handler);
    }

    // 获取推荐的通讯录
    public void loadRecommendations(int pageNum) {
        requestList(requestBuilder.buildRecommendRequest(pageNum), new RecommendCallback(this));
    }


    /**
     * With no filter manager, the department, area and sex conditions all go out as empty strings.
     * Otherwise the area's integer value is turned into text, so ONLY_SAME_CITY is sent as "2".
     */
    public void searchFriends(FriendshipSearchFilterManager filterManager, String keyword, int pageNum) {
        if(filterManager != null){
            requestList(requestBuilder.buildSearchRequest(keyword, filterManager.getDeptCondition()
                    , filterManager.getAreaCondition().getPostToServiceValue() + ""
                    , filterManager.getSexCondition().getPostToServiceValue(), pageNum), new SearchCallback(this));
        } else {
            requestList(requestBuilder.buildSearchRequest(keyword, "", "", "", pageNum), new SearchCallback(this));
        }
    }
}
