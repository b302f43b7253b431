/*
 * Collects every photo from a list of post maps into one flat list for the presenter's handler
 * (message 1231515905), and sends failures as 1231515906. Each photo record is parsed by the
 * presenter's parsePhoto.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostPhoto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PhotoPostsCallback implements ListCallback {

    final PostPresenter2 presenter;

    PhotoPostsCallback(PostPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Map<String, Object>> list) {
        List<PostPhoto> photos = new ArrayList<>();
        for (Map<String, Object> map : list) {
            // An exception inside one post stops only that post's remaining photos. Photos already
            // added are kept, and the loop moves on to the next post.
            try {
                List<Map<String, Object>> photoMapList = JsonUtils.parseMapList(JsonUtils.getMapString(map, "tp"));
                for (Map<String, Object> photoMap : photoMapList) {
                    PostPhoto photo = presenter.parsePhoto(photoMap);
                    photos.add(photo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logInfo(getClass(), e.toString());
            }
        }
        // The photos keep the order of the posts, and within each post the order of its "tp" list.
        presenter.sendHandlerMessageWhat(presenter.handler, 1231515905, photos);
    }

    @Override
    public void onFailure(String rspMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 1231515906, rspMsg);
    }
}
