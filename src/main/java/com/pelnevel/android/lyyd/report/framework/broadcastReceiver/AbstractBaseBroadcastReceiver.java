package com.pelnevel.android.lyyd.report.framework.broadcastReceiver;

import android.content.BroadcastReceiver;

/**
 * 所有BroadcastReceiver的基类
 * 
 */
public abstract class AbstractBaseBroadcastReceiver extends BroadcastReceiver  {
}
