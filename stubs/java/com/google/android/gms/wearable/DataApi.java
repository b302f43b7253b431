// Stand-in for the Play Services wearable DataApi: only its listener type, which receives the data
// items the watch writes.
package com.google.android.gms.wearable;

public interface DataApi {

    interface DataListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }
}
