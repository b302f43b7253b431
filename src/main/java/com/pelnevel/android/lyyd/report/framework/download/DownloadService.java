/*
 * Background service for downloads that refuses binding: onBind logs a warning and returns null,
 * so a bind request gets no interface to call.
 */
package com.pelnevel.android.lyyd.report.framework.download;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.service.AbstarctBaseService;

/**
 * 下载Service
 */

public class DownloadService extends AbstarctBaseService {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.logWarn(getClass(), "Service onBind");
        return null;
    }

}
