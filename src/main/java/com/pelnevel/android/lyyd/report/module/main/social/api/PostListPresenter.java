/*
 * Loads picture, topic and link entries. loadBanners builds a request with BannerApi and sends it
 * through requestList. PostListCallback2 then turns each returned map into a StringTriple with
 * convertToItem and sends the list to the handler.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.main.social.entity.StringTriple;

import java.util.Map;

/**
 * 加载由图片、主题、链接组成的条目列表。
 */
public class PostListPresenter extends HttpRequester {

    BannerApi requestBuilder = new BannerApi();

    public PostListPresenter(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * The type goes to BannerApi.buildBannerRequest as request input, and the result arrives
     * asynchronously through PostListCallback2.
     */
    public void loadBanners(String type) {
        HttpRequest request = requestBuilder.buildBannerRequest(type);

        requestList(request, new PostListCallback2(this));
    }

    /**
     * Package-private so that PostListCallback2 can call it. "picture" becomes first, "topic"
     * second and "url" third, each read with JsonUtils.getMapString.
     */
    StringTriple convertToItem(Map<String, Object> map) {
        StringTriple item = new StringTriple();
        item.setFirst(JsonUtils.getMapString(map, "picture"));
        item.setSecond(JsonUtils.getMapString(map, "topic"));
        item.setThird(JsonUtils.getMapString(map, "url"));

        return item;
    }
}
