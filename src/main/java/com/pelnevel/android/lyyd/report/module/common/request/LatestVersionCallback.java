/*
 * Maps the latest-version response into a MessageItem and posts it under code 134. On failure it
 * posts 1345 with no payload, dropping the error text.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.common.entity.MessageItem;

import java.util.Map;

class LatestVersionCallback implements MapCallback{
    final ClientPresenter presenter;
    
    LatestVersionCallback(ClientPresenter presenter){
        this.presenter = presenter;
    }
    
    @Override
    public void onSuccess(Map<String, Object> map)
    {
        MessageItem version = new MessageItem();
        // Field mapping goes by key, not by the local variable names: extra takes "xzdz", url
        // takes "gxnr", title takes "gxsj" and content takes "bbh".
        version.setExtra(JsonUtils.getMapString(map,"xzdz"));
        version.setUrl(JsonUtils.getMapString(map, "gxnr"));
        String versionCode = JsonUtils.getMapString(map, "gxsj");
        version.setTitle(versionCode);
        String verionName = JsonUtils.getMapString(map, "bbh");
        version.setContent(verionName);
        presenter.sendHandlerMessageWhat(presenter.handler, 134, version);
    }

    @Override
    public void onFailure(String errorMsg)
    {
        presenter.sendHandlerMessageWhat(presenter.handler, 1345, null);
    }
}
