/*
 * Receives the current NetworkInfo each time a connectivity change is delivered to it.
 */
package com.pelnevel.android.lyyd.report.framework.interfaces;

import android.net.NetworkInfo;

public interface NetworkChangeListener {
    void onNetworkChanged(NetworkInfo info);
}
