// Stand-in for Google Play Services' Api (com.google.android.gms.common.api): names a service a
// GoogleApiClient is built to reach, such as Wearable.API.
package com.google.android.gms.common.api;

public class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
