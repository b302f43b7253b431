// Stand-in for Google Play Services' ConnectionResult (com.google.android.gms.common): the outcome
// of connecting a GoogleApiClient, success or an error code.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
    /** No requested API is served by this device. */
    public static final int API_UNAVAILABLE = 16;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }
}
