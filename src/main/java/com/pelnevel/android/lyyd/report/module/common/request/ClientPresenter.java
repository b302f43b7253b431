/*
 * Entry points for fetching the latest app version and a RongCloud chat token. Each method builds
 * a request through this presenter's single ClientRequest and sends it with requestMap. The
 * callback holds this presenter, so it can post the result to the presenter's handler.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;

public class ClientPresenter extends HttpRequester
{
    private ClientRequest clientRequest = new ClientRequest();

    public ClientPresenter(Context context, Handler handler)
    {
        super(context, handler);
    }

	public void requestLatestVersion() {
        requestMap(clientRequest.createLatestVersionRequest(), new LatestVersionCallback(this));
    }
    
    public void requestRongCloudToken() {
        this.requestMap(clientRequest.createRongCloudTokenRequest(), new RongCloudTokenCallback(this));
    }
}
