/*
 * Applies a privacy query reply to the item list supplied by PrivacyPresenter. On success it posts
 * that same list to the Handler with code 4848; on failure it posts the server message with code
 * 4849.
 */
package com.pelnevel.android.lyyd.report.module.main.my.profile;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.main.my.entity.PrivacySettingItem;

import java.util.List;
import java.util.Map;

class PrivacyQueryCallback implements MapCallback {
    final PrivacyPresenter presenter;
    /**
     * Holds the caller's own list, so the items are changed in the list the screen already holds.
     */
    final List items;

    PrivacyQueryCallback(PrivacyPresenter privacyPresenter, List list) {
        this.presenter = privacyPresenter;
        this.items = list;
    }

    @Override
    public void onFailure(String message) {
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 4849, message);
    }

    @Override
    public void onSuccess(Map<String, Object> map) {
        // A value of "2" marks the setting as checked
        for (PrivacySettingItem privacySettingItem : (List<PrivacySettingItem>) this.items) {
            boolean checked;
            // Each item id is looked up as a key in the reply. Any value other than "2" unchecks
            // the item, so no earlier checked state survives a query.
            if ("2".equals(JsonUtils.getMapString(map, privacySettingItem.getId()))) {
                checked = true;
            } else {
                checked = false;
            }
            privacySettingItem.setChecked(checked);
        }
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 4848, this.items);
    }
}
