/*
 * Converts a reply keyed by index strings into OptionItem objects, held in a map under that index,
 * and posts the map, or the error text, to the timetable service's handler.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.UrlUtil;
import com.pelnevel.android.lyyd.report.module.timetable.entity.OptionItem;

class StudentListCallback implements MapCallback {
    final TimetableService service;

    StudentListCallback(TimetableService presenter) {
        this.service = presenter;
    }

    @Override
    public void onFailure(String errorMsg) {
        service.sendHandlerMessageWhat(service.handler, 937812240, errorMsg);
    }

    @Override
    public void onSuccess(Map<String, Object> parseData) {
        Map<Integer, OptionItem> data = new HashMap<>();
        for (String key : parseData.keySet()) {
            // If toInteger gives null or a negative number, the key is skipped. A key of "2" gives
            // an item with order 2, stored under 2.
            Integer index = UrlUtil.toInteger(key);
            if (index == null || index < 0) {
                continue;
            }
            // An entry whose value is not a JSONObject, or that fails to convert, is skipped on
            // its own; the rest still go into data.
            try {
                Map<String, Object> mapItem = JsonUtils.toMap((JSONObject) parseData.get(key));
                OptionItem optionItem = new OptionItem();
                optionItem.setOrder(index);
                optionItem.setCode(JsonUtils.getMapString(mapItem, "sksj"));
                optionItem.setName(JsonUtils.getMapString(mapItem, "xksj"));
                optionItem.setValue(JsonUtils.getMapString(mapItem, "xm"));
                data.put(index, optionItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        service.sendHandlerMessageWhat(service.handler, 937812239, data);
    }
}
