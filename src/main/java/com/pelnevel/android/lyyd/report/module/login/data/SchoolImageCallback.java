/*
 * Reads a school's logo or background picture from the exterior response and posts it in a
 * PictureInfo as message 156797. A request failure posts 156798 with no payload. The type passed
 * in at construction picks which entry is read.
 */
package com.pelnevel.android.lyyd.report.module.login.data;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.login.model.PictureInfo;

import java.util.Map;

/**
 * 加载学校形象图和背景图回调
 */
class SchoolImageCallback implements MapCallback {
    final LoginDataSource dataSource;
    /**
     * 1 selects the logo entry and 2 the background. Any other value skips parsing and sends an
     * empty PictureInfo.
     */
    final int type;

    SchoolImageCallback(LoginDataSource dataSource, int type) {
        this.dataSource = dataSource;
        this.type = type;
    }

    @Override
    public void onFailure(String error) {
        dataSource.sendHandlerMessageWhat(dataSource.handler, 156798, null);
    }

    @Override
    public void onSuccess(Map<String, Object> data) {
        PictureInfo pictureInfo = new PictureInfo();

        if (type == 1) {
            //解析logo
            String logoString = JsonUtils.getMapString(data, "logo");
            try {
                Map<String, Object> logoMap = JsonUtils.parseMap(logoString);
                String logoPicture = JsonUtils.getMapString(logoMap, "picture");
                pictureInfo.setPicture(logoPicture);
            } catch (Exception e) {
                // A parse error is only printed; picture stays null and the success message is
                // still sent below.
                e.printStackTrace();
            }
        } else if (type == 2) {
            //解析背景图
            String bgString = JsonUtils.getMapString(data, "background");
            try {
                Map<String, Object> bgMap = JsonUtils.parseMap(bgString);
                String bgPicture = JsonUtils.getMapString(bgMap, "picture");
                pictureInfo.setPicture(bgPicture);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sent on every onSuccess path, so the receiver must treat a null picture as no image.
        dataSource.sendHandlerMessageWhat(dataSource.handler, 156797, pictureInfo);
    }
}
