// Stand-in for the Play Services wearable DataMap: the key/value content of a data item.
package com.google.android.gms.wearable;

import java.util.HashMap;
import java.util.Map;

public class DataMap {

    private final Map<String, String> values = new HashMap<String, String>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    /** Null when the key is absent. */
    public String get(String key) {
        return values.get(key);
    }
}
