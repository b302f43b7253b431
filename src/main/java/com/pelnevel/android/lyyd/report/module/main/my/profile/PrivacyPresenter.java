/*
 * Loads and saves the current user's privacy settings. queryPrivacy and submitPrivacy work on a
 * caller-owned list of PrivacySettingItem. The query callback updates that list in place and posts
 * it back, while submit sends the checked state each item holds at call time.
 */
package com.pelnevel.android.lyyd.report.module.main.my.profile;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.module.main.my.entity.PrivacySettingItem;

import java.util.List;

public class PrivacyPresenter extends HttpRequester {
    private PrivacyRequests requests = new PrivacyRequests();

    public PrivacyPresenter(Context context, Handler handler) {
        super(context, handler);
    }

    public void loadOnceSet() {
        requestMessage(this.requests.buildOnceSetRequest(), new PrivacyLoadCallback(this));
    }

    /**
     * A null list returns false and sends nothing; an empty list still sends the query.
     */
    public boolean queryPrivacy(List<PrivacySettingItem> list) {
        if (list == null) {
            return false;
        }
        requestMap(this.requests.buildQueryRequest(), new PrivacyQueryCallback(this, list));
        return true;
    }

    public boolean submitPrivacy(List<PrivacySettingItem> list) {
        if (list == null) {
            return false;
        }
        requestMessage(this.requests.buildStatusRequest(list), new PrivacySubmitCallback(this));
        return true;
    }
}
