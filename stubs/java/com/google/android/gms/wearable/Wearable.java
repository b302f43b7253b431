// Stand-in for the Play Services Wearable entry point: the API a GoogleApiClient asks for and the
// message channel to the watch.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

public class Wearable {

    public static final Api API = new Api("Wearable.API");

    public static final MessageApi MessageApi = new MessageApi();
}
