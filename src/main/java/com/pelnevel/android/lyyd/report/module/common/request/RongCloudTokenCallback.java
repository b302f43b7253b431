/*
 * Handles the RongCloud token reply by storing the token on the current user and posting it under
 * code 654054298. Failures post the error text under 654054299.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;

import java.util.Map;

class RongCloudTokenCallback implements MapCallback{
    final ClientPresenter presenter;
    
    RongCloudTokenCallback(ClientPresenter presenter){
        this.presenter = presenter;
    }
    
    @Override
    public void onSuccess(Map<String, Object> map)
    {
        String token = JsonUtils.getMapString(map, "token");
        
        // Set before posting, so the handler can already read the token from
        // AppConfig2.currentUser.
        AppConfig2.currentUser.setChatToken(token);

        presenter.sendHandlerMessageWhat(presenter.handler, 654054298, token);
    }

    @Override
    public void onFailure(String errorMsg)
    {
        presenter.sendHandlerMessageWhat(presenter.handler, 654054299, errorMsg);
    }
}
