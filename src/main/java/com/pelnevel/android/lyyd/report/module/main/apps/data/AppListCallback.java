/*
 * Turns the app-list response into AppInfo objects and reports them through the cache's handler.
 * onFailure posts 7489957 with the error text. onSuccess builds one object per map and chooses the
 * subclass by the lx field. It then posts the list with 7489956 and only afterwards saves it to
 * the database, so the page updates before the write.
 */
package com.pelnevel.android.lyyd.report.module.main.apps.data;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.CMSApp;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.LightApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AppListCallback implements ListCallback {

    final AppInfoCache cache;


    AppListCallback(AppInfoCache cache) {
        this.cache = cache;
    }

    @Override
    public void onFailure(String errDesc) {
        cache.sendHandlerMessageWhat(cache.handler,
                7489957, errDesc);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> list) {
        ArrayList<AppInfo> appInfoList = new ArrayList<>();

        for (Map<String, Object> map : list) {
            // 应用类型
            String type = JsonUtils.getMapString(map, "lx");

            // 原生应用
            AppInfo info;
            // An lx of "1", or any unknown or missing value, gives a plain AppInfo. "2" gives a
            // LightApp with url, params and method. "3" gives a CMSApp.
            if ("1".equals(type)) {
                info = new AppInfo();
            }
            // 轻应用
            else if ("2".equals(type)) {
                info = new LightApp();
                ((LightApp) info).setUrl(JsonUtils.getMapString(map, "url"));
                ((LightApp) info).setParams(JsonUtils.getMapString(map, "params"));
                ((LightApp) info).setUrlRequestType(JsonUtils.getMapString(map, "method"));
            }
            // CMS
            else if ("3".equals(type)) {
                info = new CMSApp();
                String params = JsonUtils.getMapString(map, "params");
                for (String param : params.split("&")) {
                    try {
                        // The tests are substring matches on the whole pair. Example:
                        // "type=5&owner=abc" sets typeId to "5" and owner to "abc". A pair without
                        // '=' throws IndexOutOfBoundsException, which is caught, and that pair is
                        // skipped.
                        if (param.contains("type")) {
                            ((CMSApp) info).setTypeId(param.split("=")[1]);
                        } else if (param.contains("owner")) {
                            ((CMSApp) info).setOwner(param.split("=")[1]);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                info = new AppInfo();
            }

            info.setAppId(JsonUtils.getMapString(map, "yyid"));
            info.setAppName(JsonUtils.getMapString(map, "yymc"));
            info.setIconUrl(JsonUtils.getMapString(map, "yytb"));
            info.setOrderId(JsonUtils.getMapString(map, "pxh"));
            info.setSupportVersion(JsonUtils.getMapString(map, "zckhdbb"));
            info.setAppDescription(JsonUtils.getMapString(map, "yyms"));
            appInfoList.add(info);
        }

        cache.sendHandlerMessageWhat(cache.handler,
                7489956, appInfoList);

        try {
            // Saving runs after posting, so an IllegalStateException thrown out of saveAppInfo2 is
            // only printed and the posted list is unaffected.
            cache.saveAppInfo2(appInfoList);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

}
