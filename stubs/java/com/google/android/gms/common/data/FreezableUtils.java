// Stand-in for Google Play Services' FreezableUtils (com.google.android.gms.common.data): copies
// the items of a buffer into a list that stays usable after the buffer is gone.
package com.google.android.gms.common.data;

import java.util.ArrayList;

public class FreezableUtils {

    /**
     * Copies each item as it is, where Play Services stores each item's freeze() result instead.
     */
    public static <E> ArrayList<E> freezeIterable(Iterable<E> iterable) {
        ArrayList<E> list = new ArrayList<E>();
        for (E item : iterable) {
            list.add(item);
        }
        return list;
    }
}
