/*
 * Completion callback for the settings page's clear-cache step: it sets the cache size label to
 * 0.0KB and then starts asynchronous deletion of the cache.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.module.common.utils.FileUtil;

/**
 * 用途：清理缓存回调
 */
class ClearCacheCallback implements CompletionListener {

    final SettingsActivity activity;

    ClearCacheCallback(SettingsActivity activity){
        this.activity = activity;
    }

    /**
     * The label reads 0.0KB before the asynchronous delete has finished.
     */
    @Override
    public void onCompleted() {
        //设置缓存大小文本为0.0KB
        activity.cacheSizeView.setText("0.0KB");
        //清理缓存
        FileUtil.clearCacheAsync();
    }
}
