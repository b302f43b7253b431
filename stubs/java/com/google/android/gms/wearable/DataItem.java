// Stand-in for the Play Services wearable DataItem: a data item written by a node, addressed by a
// Uri whose host is the writing node and whose path names the item, holding a DataMap.
package com.google.android.gms.wearable;

import android.net.Uri;

public class DataItem {

    private final Uri uri;
    final DataMap dataMap;

    public DataItem(Uri uri, DataMap dataMap) {
        this.uri = uri;
        this.dataMap = dataMap;
    }

    public Uri getUri() {
        return uri;
    }
}
