// Stand-in for the Play Services WearableListenerService: a service that receives the data items
// the watch writes through onDataChanged. Nothing binds to it here, so onBind gives no binder.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Play Services returns its listener binder here, through which data events reach
        // onDataChanged.
        return null;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }
}
